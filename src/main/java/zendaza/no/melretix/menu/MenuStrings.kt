/*
 * String resource ids for the menu's visible text and its accessibility descriptions.
 */
package zendaza.no.melretix.menu

import no.skandiabanken.R

/**
 * String resources of the Compose menu.
 */
object MenuStrings {
    val badgeDescriptionWithCount = R.string.menu_item_badge_description
    val itemDescription = R.string.menu_item_description
    /**
     * The text the feedback card shows once BetaFeedbackItem is closed.
     */
    val feedbackClosed = R.string.menu_feedback_closed
    val feedbackTitle = R.string.menu_feedback_title
    val feedbackDescription = R.string.menu_feedback_description
    val feedbackAccept = R.string.menu_feedback_accept
    val feedbackDismiss = R.string.menu_feedback_dismiss
    val notificationItemAccessibility = R.string.menu_notification_description
    val nextPage = R.string.menu_next_page
}
