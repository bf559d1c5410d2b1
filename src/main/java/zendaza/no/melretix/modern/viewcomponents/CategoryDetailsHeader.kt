/*
 * A category header that picks an arrow drawable from the sign of the period difference and hands
 * text formatting to PeriodChangeText.
 */
package zendaza.no.melretix.modern.viewcomponents

import android.view.View
import no.skandiabanken.R

data class CategoryDetailsHeader(
    val icon: Int,
    val spentText: CharSequence,
    val lastPeriodDifference: Double,
    val shouldHaveInvertedColors: Boolean
) : ViewComponent {
    /**
     * Normally a drop shows a green down arrow and a rise a red up arrow; inverted colors swap red
     * and green. Zero gives the neutral icon, and so does NaN, because both comparisons are false.
     */
    val diffIcon: Int = when {
        lastPeriodDifference < 0 -> {
            if (shouldHaveInvertedColors) R.drawable.ic_diff_down_red else R.drawable.ic_diff_down_green
        }
        lastPeriodDifference > 0 -> {
            if (shouldHaveInvertedColors) R.drawable.ic_diff_up_green else R.drawable.ic_diff_up_red
        }
        else -> R.drawable.ic_diff_zero
    }

    fun formatLastPeriodDifference(view: View): CharSequence = PeriodChangeText.describeChange(view, lastPeriodDifference)
}
