package zendaza.no.melretix.core.composables

import androidx.compose.ui.unit.dp
import no.skandiabanken.R

/**
 * Dimensions and colour resources used by MelretixButton; internal to this module.
 */
internal object MelretixButtonTokens {

    val smallIconSize = 22.dp

    val iconSize = 24.dp

    val iconPadding = 12.dp

    val primaryColor = R.color.purple_dark

    val secondaryColor = R.color.purple
}
