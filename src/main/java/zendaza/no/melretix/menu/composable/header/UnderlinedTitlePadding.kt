/*
 * Groups 8 dp top and bottom padding with a transparent background, usable only inside this file.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private object UnderlinedTitlePadding {
    val bottomPadding = 8.dp
    val topPadding = 8.dp
    val backgroundColor = Color.Transparent
}
