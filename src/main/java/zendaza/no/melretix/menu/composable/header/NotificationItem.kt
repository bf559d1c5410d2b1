/*
 * Draws one tappable notification card: a rounded, colored column holding a row with an icon and
 * bold text, both taken from the model. Tapping anywhere on the card calls model.onClick. Its
 * accessibility tree is replaced by a single formatted description built from the model text.
 * Sizes, corner radius and text color come from NotificationItemDefaults and MelretixSpacing.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import zendaza.no.melretix.core.theme.MelretixSpacing
import zendaza.no.melretix.menu.MenuResourceIds
import zendaza.no.melretix.menu.MenuStrings
import headeritems.NotificationItem as NotificationItemModel

@Composable
fun NotificationItem(modifier: Modifier = Modifier, model: NotificationItemModel) {
    // Read during composition because the semantics lambda below is not composable, so the string
    // lookup there must go through this context rather than stringResource.
    val context = LocalContext.current

    // Padding comes before clip, background and clickable, so the outer margin stays outside both
    // the rounded background and the touch target.
    Column(
        modifier = modifier
            .padding(
                start = MelretixSpacing.largeSpacing,
                top = MelretixSpacing.smallSpacing,
                end = MelretixSpacing.largeSpacing
            )
            .clip(RoundedCornerShape(NotificationItemDefaults.cornerRadius))
            .background(colorResource(MenuResourceIds.notificationItemBackground))
            .clickable(onClick = { model.onClick() })
            .semantics(mergeDescendants = true) {}
            // screen readers announce the whole item with one description
            .clearAndSetSemantics {
                // The accessibility string is a format resource that takes model.text as its
                // argument.
                contentDescription = context.getString(
                    MenuStrings.notificationItemAccessibility,
                    model.text
                )
            }
    ) {

        Spacer(modifier = Modifier.height(MelretixSpacing.smallSpacing))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(MelretixSpacing.smallSpacing))
            // The image has no description of its own because the card's cleared-and-set semantics
            // speak for the whole item.
            Image(
                modifier = Modifier.size(NotificationItemDefaults.iconSize),
                painter = painterResource(id = model.icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(MelretixSpacing.smallSpacing))
            // weight(1f) gives the text all the width left after the icon and spacers, so long
            // text wraps instead of pushing the trailing spacer out of the row.
            Text(
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body2.copy(
                    color = NotificationItemDefaults.textColor,
                    fontWeight = FontWeight.Bold
                ),
                text = model.text
            )
            Spacer(modifier = Modifier.width(MelretixSpacing.smallSpacing))
        }
        Spacer(modifier = Modifier.height(MelretixSpacing.smallSpacing))
    }
}
