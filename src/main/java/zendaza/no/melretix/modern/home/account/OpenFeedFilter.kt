package zendaza.no.melretix.modern.home.account

/**
 * Opens the transaction filter for the account.
 */
data class OpenFeedFilter(val accountId: String) : AccountEvent()
