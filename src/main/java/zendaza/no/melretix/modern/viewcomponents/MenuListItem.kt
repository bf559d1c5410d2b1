package zendaza.no.melretix.modern.viewcomponents

import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.StateFlow

/**
 * Menu row: text, an optional icon and badge count, and a separator line when showSeparator.
 */
data class MenuListItem(
    @DrawableRes val icon: Int?,
    val text: String,
    private val onClick: () -> Unit,
    val showSeparator: Boolean = true,
    val badgeCount: StateFlow<Int?>? = null
) : ViewComponent {
    val clickListener = View.OnClickListener { onClick() }
}
