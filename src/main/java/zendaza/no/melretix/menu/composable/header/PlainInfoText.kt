/*
 * Shows the last-login item's text in the theme's body2 style, recoloured to the menu's secondary
 * text colour and start-aligned.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import headeritems.LastLoginItem
import zendaza.no.melretix.menu.MenuResourceIds

@Composable
fun PlainInfoText(
    modifier: Modifier = Modifier,
    model: LastLoginItem,
) {
    // The caller's modifier sets size and placement, since none is applied here.
    Text(
        modifier = modifier,
        text = model.text,
        style = MaterialTheme.typography.body2.copy(
            color = colorResource(MenuResourceIds.secondaryText),
            textAlign = TextAlign.Start,
        ),
    )
}
