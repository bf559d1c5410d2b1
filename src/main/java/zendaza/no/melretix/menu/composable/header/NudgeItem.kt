/*
 * Renders a sales banner as a padded, rounded card: a circular remote image, a bold title and a
 * secondary link line, with a forward arrow laid over the card's right edge. All content comes
 * from the SalesbannerItem passed in. The card reacts to taps only when the model's onClick is
 * non-null, while the arrow always calls onNavigate. Sizes, colours and the corner radius come
 * from UnderlinedTitleTokens and MelretixSpacing.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import headeritems.SalesbannerItem
import zendaza.no.melretix.core.theme.MelretixSpacing
import zendaza.no.melretix.menu.MenuIcons
import zendaza.no.melretix.menu.MenuResourceIds
import zendaza.no.melretix.menu.MenuStrings

@Composable
fun NudgeItem(
    modifier: Modifier = Modifier,
    model: SalesbannerItem,
) {
    // The circle behind the image uses subtitleColor in dark theme and titleColor otherwise, and
    // is re-read on recomposition so it follows a theme switch.
    val iconBackground = if (isSystemInDarkTheme()) {
        UnderlinedTitleTokens.subtitleColor
    } else {
        UnderlinedTitleTokens.titleColor
    }

    // Because clickable comes after the horizontal padding, taps in that outer margin are not
    // handled; with a null onClick an empty Modifier is chained, so the card gets no click
    // behaviour or ripple.
    Card(
        // The click handler, if there is one, is chained after the padding
        modifier = modifier
            .padding(horizontal = MelretixSpacing.defaultSpacing)
            .then(
                model.onClick?.let { onCardClick ->
                    Modifier.clickable { onCardClick.invoke() }
                } ?: Modifier,
            ),
        shape = RoundedCornerShape(UnderlinedTitleTokens.cornerRadius),
        backgroundColor = colorResource(MenuResourceIds.cardBackground),
        elevation = UnderlinedTitleTokens.cardElevation,
    ) {
        // CenterEnd lets the arrow Image, declared after the Column, sit on top of it at the right
        // edge, vertically centred over the whole content.
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            Column(modifier = Modifier) {
                Spacer(
                    modifier = Modifier.height(UnderlinedTitleTokens.fieldHeight),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(MelretixSpacing.smallSpacing))
                    // Placeholder and error painters are built only when the model supplies a
                    // resource id, otherwise null is passed for that state; with a null
                    // contentDescription the image is treated as decorative.
                    AsyncImage(
                        modifier = Modifier
                            .size(UnderlinedTitleTokens.boxSize)
                            .background(iconBackground, shape = CircleShape)
                            .padding(UnderlinedTitleTokens.iconSize),
                        model = model.imageUrl,
                        placeholder = model.placeholderImage?.let { painterResource(it) },
                        error = model.errorImage?.let { painterResource(it) },
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(MelretixSpacing.smallSpacing))
                    // weight(1f) gives the text whatever width the image and fixed spacers leave,
                    // so long titles wrap here instead of pushing the trailing spacer out.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = model.title,
                            style = MaterialTheme.typography.body2.copy(
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        Spacer(modifier = Modifier.height(UnderlinedTitleTokens.spacingMedium))
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = model.linkText,
                            style = MaterialTheme.typography.body2.copy(
                                color = colorResource(MenuResourceIds.secondaryText),
                            ),
                        )
                    }
                    // Adding spacingSmall, the value that also sizes the arrow, to smallSpacing
                    // reserves room so the text does not run under the overlaid arrow.
                    Spacer(
                        modifier = Modifier.width(
                            MelretixSpacing.smallSpacing + UnderlinedTitleTokens.spacingSmall.value.dp,
                        ),
                    )
                }

                Spacer(
                    modifier = Modifier.height(UnderlinedTitleTokens.fieldHeight),
                )
            }
            // clickable comes before padding, so the whole spacingSmall square takes taps while
            // the icon is drawn only in the inset area; the tint replaces the icon's own colours
            // with underlineColor.
            Image(
                modifier = Modifier
                    .size(UnderlinedTitleTokens.spacingSmall)
                    .clickable { model.onNavigate() }
                    .padding(MelretixSpacing.smallSpacing),
                painter = painterResource(MenuIcons.forward),
                contentDescription = stringResource(MenuStrings.nextPage),
                colorFilter = ColorFilter.tint(
                    color = UnderlinedTitleTokens.underlineColor,
                ),
            )
        }
    }
}
