/*
 * Fixed dp spacing scale: small 8, medium 12, default 16, large 24, extra large 32.
 */
package zendaza.no.melretix.core.theme

import androidx.compose.ui.unit.dp

object MelretixSpacing {
    val defaultSpacing = 16.dp
    val mediumSpacing = 12.dp
    val largeSpacing = 24.dp
    val extraLargeSpacing = 32.dp
    val smallSpacing = 8.dp
}
