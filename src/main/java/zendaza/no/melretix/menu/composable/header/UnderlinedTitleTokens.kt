/*
 * Collects fixed design values for the title: two spacing steps, sizes for boxes, icons, rows and
 * fields, colors, divider thickness, corner radius and card elevation.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object UnderlinedTitleTokens {
    val spacingSmall = 6.dp
    val spacingMedium = 12.dp

    val boxSize = 60.dp

    val titleColor = Color(0xFFEDEDEF)
    val subtitleColor = Color(0xFF000000)

    val iconSize = 10.dp
    val rowHeight = 40.dp
    val fieldHeight = 18.dp

    /**
     * Equals the 2 dp thickness that UnderlinedTitle passes to its Divider directly.
     */
    val dividerThickness = 2.dp

    val underlineColor = Color(0xFF807E8F)

    val cornerRadius = 8.dp
    val cardElevation = 2.dp
}
