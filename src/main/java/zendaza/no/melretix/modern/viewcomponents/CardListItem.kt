/*
 * A list row with text, an optional icon and a click callback, also exposed as a
 * View.OnClickListener.
 */
package zendaza.no.melretix.modern.viewcomponents

import android.view.View

data class CardListItem(
    val text: String,
    val icon: Int?,
    val onClick: () -> Unit
) : ViewComponent {
    val clickListener = View.OnClickListener { onClick() }
}
