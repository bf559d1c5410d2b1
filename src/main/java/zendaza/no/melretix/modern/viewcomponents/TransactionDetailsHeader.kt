package zendaza.no.melretix.modern.viewcomponents

import androidx.annotation.DrawableRes
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.AmountFormatter

/**
 * Top of the transaction details: icon and amount, positive amounts shown as incoming.
 */
data class TransactionDetailsHeader(
    @DrawableRes val icon: Int,
    val amount: String,
    val isPositive: Boolean
) : ViewComponent

fun FeedItem.toTransactionDetailsHeader() = TransactionDetailsHeader(
    icon = iconRes,
    amount = if (amount > 0) "+${AmountFormatter.format2(amount)}" else AmountFormatter.format2(amount),
    isPositive = amount > 0
)
