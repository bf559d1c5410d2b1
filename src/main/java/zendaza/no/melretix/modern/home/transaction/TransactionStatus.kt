package zendaza.no.melretix.modern.home.transaction

/**
 * Events of the transaction details screen; it sends none.
 */
sealed class TransactionStatus
