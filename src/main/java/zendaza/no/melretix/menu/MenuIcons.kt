/*
 * Drawable ids that the menu draws: the row chevron, the forward arrow and the feedback
 * illustration.
 */
package zendaza.no.melretix.menu

import no.skandiabanken.R

/**
 * Drawables of the Compose menu.
 */
object MenuIcons {
    val trailingIcon = R.drawable.ic_chevron_right
    val forward = R.drawable.ic_arrow_forward
    val feedbackIllustration = R.drawable.ic_send_feedback
}
