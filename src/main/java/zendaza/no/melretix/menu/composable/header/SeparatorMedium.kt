/*
 * Adds a fixed vertical gap of MelretixSpacing.largeSpacing; it takes no modifier, so callers
 * cannot resize it.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zendaza.no.melretix.core.theme.MelretixSpacing

@Composable
fun SeparatorMedium() {
    Spacer(
        modifier = Modifier.height(MelretixSpacing.largeSpacing),
    )
}
