package zendaza.no.melretix.core.composables

import androidx.compose.ui.unit.dp
import colors.SbankenColors

/**
 * Dimensions and colour resources used by MelretixButton; internal to this module.
 */
internal object MelretixButtonTokens {

    val smallIconSize = 22.dp

    val iconSize = 24.dp

    val iconPadding = 12.dp

    val primaryColor = SbankenColors.PrimaryColor

    val secondaryColor = SbankenColors.SecondaryColor
}
