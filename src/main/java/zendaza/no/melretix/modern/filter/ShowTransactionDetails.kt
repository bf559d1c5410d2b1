package zendaza.no.melretix.modern.filter

import zendaza.no.melretix.sbankenclient.models.FeedItem

/**
 * Opens the details of one transaction.
 */
data class ShowTransactionDetails(val transaction: FeedItem) : FilterEvent()
