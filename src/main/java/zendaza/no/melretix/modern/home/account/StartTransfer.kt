package zendaza.no.melretix.modern.home.account

/**
 * Opens the transfer page from this account.
 */
data class StartTransfer(val accountId: String) : AccountEvent()
