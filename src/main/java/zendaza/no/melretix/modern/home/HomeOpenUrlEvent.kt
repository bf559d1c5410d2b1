package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.FeedItem

/**
 * Opens the details of one transaction.
 */
data class HomeOpenUrlEvent(val feedItem: FeedItem) : HomeState()
