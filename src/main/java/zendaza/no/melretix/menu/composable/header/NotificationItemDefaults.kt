/*
 * Fixed corner radius, icon size and text colour for notification rows.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object NotificationItemDefaults {
    val cornerRadius = 8.dp
    val iconSize = 24.dp
    val textColor = Color(0xFF1A1A1A)
}
