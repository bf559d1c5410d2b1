/*
 * Holds fixed dp sizes for the MenuItem count badge, exposed read-only.
 */
package zendaza.no.melretix.menu.composable.menu

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size and spacing constants for MenuItem composable
 */
internal object MenuItemSizes {
    private val BadgeSize = 22.dp
    private val BadgePadding = 6.dp
    private val BorderWidth = 2.dp
    /**
     * Compose caps a corner at half the shape's shorter side, so the ends come out fully round
     * whenever that side is 64dp or less.
     */
    private val CornerRadius = 32.dp

    val cornerRadius: Dp
        get() = CornerRadius

    val badgeSize: Dp
        get() = BadgeSize

    val badgePadding: Dp
        get() = BadgePadding

    val borderWidth: Dp
        get() = BorderWidth
}
