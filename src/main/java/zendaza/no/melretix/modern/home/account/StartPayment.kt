package zendaza.no.melretix.modern.home.account

/**
 * Opens the payment page from this account.
 */
data class StartPayment(val accountId: String) : AccountEvent()
