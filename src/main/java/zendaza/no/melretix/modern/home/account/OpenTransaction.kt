package zendaza.no.melretix.modern.home.account

import zendaza.no.melretix.sbankenclient.models.FeedItem

/**
 * Opens the details of one transaction of the account.
 */
data class OpenTransaction(val feedItem: FeedItem) : AccountEvent()
