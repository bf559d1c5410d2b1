/*
 * Builds the transaction feed by grouping feed items by their grouping date and sorting the groups
 * newest first. Each group becomes a date separator followed by one row per item, and toListItem
 * makes each row.
 */
package zendaza.no.melretix.modern.viewcomponents

import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.AmountFormatter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * The first row in a group gets no separator because the date separator sits above it. With
 * showDate false, only group 0's date separator has no top margin. showDate is not passed on to
 * the rows, so they keep false.
 */
fun List<FeedItem>.toFeed(showCategory: Boolean, showDate: Boolean = true): List<ViewComponent> =
    groupBy { it.groupingDate }
        // newest date first
        .toSortedMap(Comparator<OffsetDateTime> { first, second -> second.compareTo(first) })
        .toList()
        .flatMapIndexed { groupIndex, (date, feedItemsGroup) ->
            listOf(date.createDateSeparator(hasMarginTop = showDate || groupIndex != 0))
                .plus(feedItemsGroup.mapIndexed { index, item ->
                    item.toListItem(
                        showSeparator = index != 0,
                        showCategory = showCategory,
                        isTransfer = item.isTransfer(feedItemsGroup)
                    )
                })
        }

/**
 * Only amounts above zero get a plus sign and positive true, so 0 shows with no sign. The date is
 * formatted with the dd.MM.yyyy pattern.
 */
fun FeedItem.toListItem(
    showSeparator: Boolean,
    showDate: Boolean = false,
    showCategory: Boolean = false,
    isTransfer: Boolean
): ListItemTransaction = ListItemTransaction(
    id = id.orEmpty(),
    icon = iconRes,
    title = merchantText.orEmpty(),
    accountName = account?.accountName ?: "",
    accountName2 = counterpartyAccount?.accountName ?: "",
    positive = amount > 0,
    amount = if (amount > 0) "+${AmountFormatter.format2(amount)}" else AmountFormatter.format2(amount),
    showKonfetti = isSalary,
    reserved = isReservedTransaction,
    category = merchant?.merchantCategoryDescription ?: "",
    groupingDate = DateTimeFormatter.ofPattern("dd.MM.yyyy").format(groupingDate),
    showCategory = showCategory,
    showDate = showDate,
    isTransfer = isTransfer,
    showSeparator = showSeparator,
    feedItem = this,
    delta = isDeltaTransaction
)
