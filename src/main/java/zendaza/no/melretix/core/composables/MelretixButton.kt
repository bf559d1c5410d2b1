/*
 * Draws a Material button with the given label and an optional leading icon, calling onClick when
 * pressed. Padding, corner radius and the two background colours come from MelretixButtonTokens.
 * The theme choice picks the colour. The icon and text are both tinted with the theme's onPrimary
 * colour.
 */
package zendaza.no.melretix.core.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import zendaza.no.melretix.core.theme.MelretixSpacing

@Composable
fun MelretixButton(
    text: String,
    iconStartPainter: Painter? = null,
    onClick: () -> Unit,
) {
    // Content padding works out to 24dp horizontally and 12dp vertically, and the corner radius is
    // 22dp.
    Button(
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = MelretixButtonTokens.iconSize, vertical = MelretixButtonTokens.iconPadding),
        shape = RoundedCornerShape(MelretixButtonTokens.smallIconSize),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(if (isSystemInDarkTheme()) MelretixButtonTokens.secondaryColor else MelretixButtonTokens.primaryColor)
        ),
    ) {
        // The icon and its 8dp spacer are emitted only when a painter is passed, so a text-only
        // button has no leading gap.
        iconStartPainter?.let {
            Icon(it, contentDescription = null, tint = MaterialTheme.colors.onPrimary)
            Spacer(modifier = Modifier.size(MelretixSpacing.smallSpacing))
        }
        Text(
            text,
            style = MaterialTheme.typography.h5.copy(
                color = MaterialTheme.colors.onPrimary
            )
        )
    }
}
