package zendaza.no.melretix.modern.home.transaction

import zendaza.no.melretix.sbankenclient.models.FeedItem

/**
 * Opens the details of one transaction of the category.
 */
data class OpenDetailsEvent(val transaction: FeedItem) : CategoryDetailsState()
