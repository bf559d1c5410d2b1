/*
 * Immutable feed row for a category that keeps preformatted texts and icon ids alongside the
 * source Category and its raw rounded difference.
 */
package zendaza.no.melretix.modern.viewcomponents

import android.view.View
import androidx.annotation.DrawableRes
import zendaza.no.melretix.sbankenclient.models.Category

data class ListItemFeedCategory(
    @DrawableRes val icon: Int,
    val title: String,
    val amount: String,
    val diff: String,
    @DrawableRes val diffIcon: Int,
    val showDiff: Boolean,
    val showSeparator: Boolean,
    val category: Category,
    val diffPreviousPeriod: Double
) : ViewComponent {

    /**
     * Passes the view and raw difference to PeriodChangeText.describeChange and converts its
     * result to a String.
     */
    fun formatDiffPreviousPeriod(view: View) =
        PeriodChangeText.describeChange(view, diffPreviousPeriod).toString()
}
