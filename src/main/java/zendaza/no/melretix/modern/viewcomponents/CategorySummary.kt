package zendaza.no.melretix.modern.viewcomponents

import android.view.View
import zendaza.no.melretix.sbankenclient.models.Category
import zendaza.no.melretix.utils.AmountFormatter
import no.skandiabanken.R

/**
 * Summary above the spending categories: the total spent and its change against the previous
 * period, with the arrow icon of that change.
 */
data class CategorySummary(val categories: List<Category>) : ViewComponent {
    private val sum = categories.sumOf { it.sum }
    private val difference = categories.sumOf { it.differenceFromPreviousPeriodRounded }

    // Arrows as in CategoryDetailsHeader: less spent is down and green, more is up and red.
    val iconRes: Int = when {
        difference < 0 -> R.drawable.ic_diff_down_green
        difference > 0 -> R.drawable.ic_diff_up_red
        else -> R.drawable.ic_diff_zero
    }

    fun getPrimaryText(view: View): CharSequence = PeriodChangeText.describeChange(view, difference)

    val secondaryText: CharSequence = "Totalt ${AmountFormatter.format2(sum)} kr"
}
