/*
 * Turns a Category into a ListItemFeedCategory row. The row holds the formatted sum, the absolute
 * rounded difference, a trend icon picked from the sum comparison, and a flag that hides the
 * difference when the sums match.
 */
package zendaza.no.melretix.modern.viewcomponents

import zendaza.no.melretix.sbankenclient.models.Category
import zendaza.no.melretix.utils.AmountFormatter
import no.skandiabanken.R
import kotlin.math.abs

fun Category.toListItem(showSeparator: Boolean) = ListItemFeedCategory(
    icon = getIcon(),
    title = title,
    amount = AmountFormatter.format2(sum),
    diff = AmountFormatter.format2(abs(differenceFromPreviousPeriodRounded)),
    diffIcon = if (sum < sumPreviousPeriod) {
        // The sum fell, e.g. 900 against 1000: shouldHaveInvertedColors picks ic_diff_down_red,
        // otherwise ic_diff_up_red.
        if (shouldHaveInvertedColors) R.drawable.ic_diff_down_red else R.drawable.ic_diff_up_red
    } else {
        // Equal sums also land here, but showDiff is then false.
        if (shouldHaveInvertedColors) R.drawable.ic_diff_up_green else R.drawable.ic_diff_down_green
    },
    showDiff = !(sum == sumPreviousPeriod),
    showSeparator = showSeparator,
    category = this,
    diffPreviousPeriod = differenceFromPreviousPeriodRounded
)
