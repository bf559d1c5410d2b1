package zendaza.no.melretix.modern.viewcomponents

/**
 * One label and value row of the transaction details.
 */
data class TransactionDetail(val label: String, val value: String) : ViewComponent
