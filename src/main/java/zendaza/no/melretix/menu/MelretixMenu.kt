/*
 * Renders a profile menu screen as one lazy list: the header items from the UI state come first,
 * then each menu section with its optional title and rows, then a closing spacer. Header items are
 * routed by type to a matching composable. Each section is drawn with an icon size and divider
 * indent picked from its position and whether a profile banner is present. Data flows one way out
 * of ProfileUiState, and nothing here holds state apart from a fixed dark background color.
 */
package zendaza.no.melretix.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import menustate.ProfileUiState
import headeritems.BetaFeedbackItem
import headeritems.DividerItem
import headeritems.LastLoginItem
import headeritems.LogoutItem
import headeritems.NameItem
import headeritems.NotificationItem
import headeritems.ProfileListItem
import headeritems.SalesbannerItem
import menusections.MenuItem2
import menusections.MenuSection
import zendaza.no.melretix.core.theme.MelretixSpacing
import zendaza.no.melretix.menu.composable.header.ButtonPlain
import zendaza.no.melretix.menu.composable.header.FeedbackCard
import zendaza.no.melretix.menu.composable.header.NotificationItem as NotificationItemComposable
import zendaza.no.melretix.menu.composable.header.NudgeItem
import zendaza.no.melretix.menu.composable.header.PlainInfoText
import zendaza.no.melretix.menu.composable.header.SeparatorMedium
import zendaza.no.melretix.menu.composable.header.UnderlinedTitle
import zendaza.no.melretix.menu.composable.menu.MenuItem

@Composable
fun MelretixMenuScreen(menu: ProfileUiState) {
    // The scaffold's content padding is applied to the list so its rows do not sit under any
    // scaffold bars.
    Scaffold { contentPadding ->
        LazyColumn(modifier = Modifier.padding(contentPadding)) {
            renderHeader(menu.headerItems)
            // The banner flag only changes the spacing values given to the first section.
            renderSections(menu.sections, menu.bannerState.hasProfileBanner)
        }
    }
}

private fun LazyListScope.renderHeader(items: List<ProfileListItem>) {
    // Each header item becomes its own lazy item, and any type not matched below falls to the
    // empty else branch, so it takes a list slot but draws nothing.
    items(items) { item: ProfileListItem ->
        when (item) {
            is NameItem -> UnderlinedTitle(model = item, modifier = Modifier.fillMaxWidth())
            is LogoutItem -> ButtonPlain(model = item, modifier = Modifier.fillMaxWidth())
            is LastLoginItem -> PlainInfoText(model = item, modifier = Modifier.fillMaxWidth())
            is SalesbannerItem -> NudgeItem(model = item, modifier = Modifier.fillMaxWidth())
            is NotificationItem -> NotificationItemComposable(model = item, modifier = Modifier.fillMaxWidth())
            is BetaFeedbackItem -> FeedbackCard(model = item, modifier = Modifier.fillMaxWidth())
            // DividerItem is compared by equality with a single value rather than checked by type
            // like the other branches.
            DividerItem -> SeparatorMedium()
            else -> {}
        }
    }
}

private fun LazyListScope.renderMenuSection(
    section: MenuSection,
    itemIconSize: Dp,
    dividerIndent: Dp,
) {
    // A null title emits no title item at all, and a non-null title becomes a separate lazy item
    // placed before the section's rows.
    if (section.title != null) {
        item {
            Column {
                Spacer(modifier = Modifier.height(MelretixSpacing.extraLargeSpacing))
                Text(
                    text = section.title.uppercase(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MelretixSpacing.defaultSpacing),
                    style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.height(MelretixSpacing.smallSpacing))
            }
        }
    }

    val menuItems: List<MenuItem2> = section.items
    items(menuItems) { item: MenuItem2 ->
        val background = if (isSystemInDarkTheme()) MenuDarkColor.darkColor else MaterialTheme.colors.surface
        // The position comes from indexOf, so with three items the rows at indexes 0 and 1 get a
        // divider and the row at index 2 does not.
        val isNotLastItem = section.items.indexOf(item) < section.items.lastIndex
        Column(modifier = Modifier.background(background)) {
            MenuItem(
                icon = item.icon,
                text = item.title,
                iconSize = itemIconSize,
                badgeCount = item.badge,
                onClick = item.onClick
            )
            if (isNotLastItem) Divider(startIndent = dividerIndent)
        }
    }
}

private fun LazyListScope.renderSections(
    sections: List<MenuSection>,
    hasProfileBanner: Boolean
) {
    // For example, index 0 with no banner gives 24.dp and 56.dp, and every other case gives 16.dp
    // and 48.dp.
    sections.forEachIndexed { index: Int, section: MenuSection ->
        // The first section gets wider spacing when no profile banner is shown above it.
        val startPadding: Pair<Dp, Dp> =
            if (index == 0 && !hasProfileBanner) 24.dp to 56.dp
            else 16.dp to 48.dp

        renderMenuSection(
            section = section,
            itemIconSize = startPadding.first,
            dividerIndent = startPadding.second
        )
    }
    // This trailing spacer is added even when the sections list is empty.
    item {
        Spacer(modifier = Modifier.height(MelretixSpacing.extraLargeSpacing))
    }
}

/**
 * Holds the single dark background color shared by every menu row.
 */
private object MenuDarkColor {
    val darkColor = Color(0xFF181818)
}
