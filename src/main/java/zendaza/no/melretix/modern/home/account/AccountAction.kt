package zendaza.no.melretix.modern.home.account

/**
 * Subclasses must share this package and module so when checks stay exhaustive.
 */
sealed class AccountAction
