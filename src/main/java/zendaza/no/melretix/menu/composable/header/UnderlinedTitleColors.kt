/*
 * Holds a fixed dark text color and an 8 dp start margin for the title.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object UnderlinedTitleColors {
    val textColor = Color(0xFF1A1A1A)
    val startMargin = 8.dp
}
