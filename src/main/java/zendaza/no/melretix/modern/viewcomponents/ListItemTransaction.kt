/*
 * A transaction row model whose computed properties choose which account name or label appears as
 * the subtitle and which as the transfer counterpart.
 */
package zendaza.no.melretix.modern.viewcomponents

import zendaza.no.melretix.sbankenclient.models.FeedItem

data class ListItemTransaction(
    val id: String,
    val icon: Int,
    val title: String,
    val accountName: String,
    val accountName2: String,
    val positive: Boolean,
    val amount: String,
    val showKonfetti: Boolean,
    val reserved: Boolean,
    val category: String,
    val groupingDate: String,
    val showCategory: Boolean,
    val showDate: Boolean,
    val isTransfer: Boolean,
    val showSeparator: Boolean,
    val feedItem: FeedItem,
    val delta: Boolean,
) : ViewComponent {
    /**
     * The first matching branch wins. A blank name or category yields null rather than falling
     * through to a later branch. A row with showCategory set but a blank category also gives null,
     * because the last branch requires showCategory to be false.
     */
    val subtitle: String?
        get() = when {
            showDate -> groupingDate
            isTransfer && positive -> if (accountName2.isNotBlank()) accountName2 else null
            isTransfer && !positive -> if (accountName.isNotBlank()) accountName else null
            showCategory && category.isNotBlank() -> category
            !showCategory && !showDate && !isTransfer && accountName.isNotBlank() -> accountName
            else -> null
        }

    /**
     * This is the opposite name from the subtitle: for an incoming transfer the subtitle shows
     * accountName2 while this returns accountName.
     */
    val transferAccountName: String?
        get() {
            return when {
                isTransfer && positive -> accountName
                isTransfer && !positive -> accountName2
                else -> null
            }
        }
}
