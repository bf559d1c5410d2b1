package zendaza.no.melretix.modern.viewcomponents

import android.view.View
import androidx.annotation.DrawableRes

/**
 * Nudge card: title and subtitle beside an image loaded from label (a URL) with icon as its
 * placeholder and trailingIcon shown when it fails to load. onAction, when set, is the card's
 * action; onClose dismisses it.
 */
data class InfoBanner(
    @DrawableRes val icon: Int,
    @DrawableRes val trailingIcon: Int?,
    val label: String?,
    val title: String,
    val subtitle: String,
    val onAction: (() -> Unit)?,
    val onClose: () -> Unit
) : ViewComponent {
    val imageUrl: String? get() = label
    val placeholderIcon: Int get() = icon
    val errorIcon: Int? get() = trailingIcon
    val infoText: CharSequence get() = subtitle
    val endAction: View.OnClickListener? get() = onAction?.let { action -> View.OnClickListener { action() } }

    fun dismiss() = onClose()
}
