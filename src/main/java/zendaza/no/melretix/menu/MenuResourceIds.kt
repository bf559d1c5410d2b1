/*
 * Colour resource ids, not colours; resolve them against a context or theme before drawing.
 */
package zendaza.no.melretix.menu

import no.skandiabanken.R

/**
 * Colour resources of the Compose menu.
 */
object MenuResourceIds {
    val badgeBackground = R.color.danger
    val secondaryText = R.color.grayscale3
    val feedbackCardBackground = R.color.green_light
    val feedbackText = R.color.foreground_black
    val feedbackButtonText = R.color.purple_dark
    val notificationItemBackground = R.color.grayscale2
    val cardBackground = R.color.background_primary
    /**
     * divider shares grayscale3 with secondaryText, so changing that colour changes both.
     */
    val divider = R.color.grayscale3
}
