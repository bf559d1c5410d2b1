/*
 * Draws one full-width, clickable menu row with a leading icon, a label that fills the free width,
 * an optional count badge and a trailing icon, separated by theme spacings. Screen readers see the
 * whole row as a single node. Its description is built from the label and, for positive counts,
 * the count, so the child images and texts add nothing of their own. Badge sizes come from
 * MenuItemSizes.
 */
package zendaza.no.melretix.menu.composable.menu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import zendaza.no.melretix.core.theme.MelretixSpacing
import zendaza.no.melretix.menu.MenuIcons
import zendaza.no.melretix.menu.MenuResourceIds
import zendaza.no.melretix.menu.MenuStrings

/**
 * Composable for a single menu item with accessibility support
 *
 * Provides semantic information for screen reader users including:
 * - Menu item label
 * - Badge count when available
 */
@Composable
fun MenuItem(
    @DrawableRes icon: Int,
    text: String,
    iconSize: Dp,
    badgeCount: Int?,
    onClick: () -> Unit,
) {
    // This is read during composition because the semantics lambda below is not composable and
    // can't call stringResource, so it resolves its strings through this context.
    val context = LocalContext.current
    // IntrinsicSize.Min makes the row as tall as its tallest child, so the children that use
    // fillMaxHeight stretch to that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable { onClick() }
            // Merges the children into a single node for accessibility services
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                // Set explicit content description for accessibility
                contentDescription = if (badgeCount != null && badgeCount > 0) {
                    // This is used only for a count above zero. Zero, negative or null counts fall
                    // through to the plain label description.
                    context.getString(MenuStrings.badgeDescriptionWithCount, text, badgeCount)
                } else {
                    context.getString(MenuStrings.itemDescription, text)
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(MelretixSpacing.defaultSpacing))
        Image(
            painter = painterResource(id = icon),
            modifier = Modifier
                .width(iconSize)
                .height(iconSize),
            contentDescription = null, // Handled by parent semantics
        )
        Spacer(modifier = Modifier.width(MelretixSpacing.defaultSpacing))

        // weight(1f) gives the label all the width left after its fixed-size siblings, which
        // pushes the badge and trailing icon to the end.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(vertical = MelretixSpacing.mediumSpacing),
            style = MaterialTheme.typography.body1
        )
        // The badge is drawn for any non-null count other than zero.
        if (badgeCount != null && badgeCount != 0) {
            // Counts above 99 are capped, so 150 shows 99+ while 7 shows 7. The padding before
            // background insets the pill vertically within the row, and the padding after it
            // spaces the text inside the pill. The minimum width keeps short numbers at least
            // badgeSize wide.
            Text(
                text = if (badgeCount > 99) "99+" else badgeCount.toString(),
                modifier = Modifier
                    .defaultMinSize(minWidth = MenuItemSizes.badgeSize)
                    .fillMaxHeight()
                    .padding(vertical = MelretixSpacing.mediumSpacing)
                    .background(
                        color = colorResource(id = MenuResourceIds.badgeBackground),
                        shape = RoundedCornerShape(MenuItemSizes.cornerRadius)
                    )
                    .padding(horizontal = MenuItemSizes.badgePadding, vertical = MenuItemSizes.borderWidth),
                style = MaterialTheme.typography.caption.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
        Spacer(modifier = Modifier.width(MelretixSpacing.smallSpacing))
        // The trailing icon keeps its drawable's own size and needs no description, since the
        // row's semantics were cleared and replaced.
        Image(painter = painterResource(id = MenuIcons.trailingIcon), contentDescription = null)
        Spacer(modifier = Modifier.width(MelretixSpacing.smallSpacing))
    }
}
