/*
 * Shows a beta-feedback card in the menu header. The model-based FeedbackCard collects
 * BetaFeedbackItem.isClosed as Compose state and passes onForward and onDismissed as callbacks to
 * the stateless FeedbackCard. The stateless card draws a padded, rounded background and chooses
 * between a closed message and the open content. The open content shows a title, description and
 * illustration, then two uppercase text actions that call onClick and onClose. Each new isClosed
 * value recomposes the card and switches the content.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import headeritems.BetaFeedbackItem
import zendaza.no.melretix.core.theme.MelretixSpacing
import zendaza.no.melretix.menu.MenuIcons
import zendaza.no.melretix.menu.MenuResourceIds
import zendaza.no.melretix.menu.MenuStrings
import java.util.Locale

@Composable
fun FeedbackCard(
    modifier: Modifier = Modifier,
    model: BetaFeedbackItem,
) {
    // collectAsState keeps collecting only while this composable is in composition, and each
    // emitted value triggers a recomposition with the new isClosed.
    FeedbackCard(
        modifier = modifier,
        isClosed = model.isClosed.collectAsState().value,
        onClick = {
            model.onForward()
        },
        onClose = {
            model.onDismissed()
        },
    )
}

@Composable
fun FeedbackCard(
    modifier: Modifier = Modifier,
    isClosed: Boolean,
    onClick: () -> Unit,
    onClose: () -> Unit,
) {
    // In dark theme the colour comes from UnderlinedTitleTokens.underlineColor instead of the
    // resource, and the corner radius reuses UnderlinedTitleColors.startMargin.
    val backgroundColor = if (isSystemInDarkTheme()) UnderlinedTitleTokens.underlineColor else colorResource(MenuResourceIds.feedbackCardBackground)

    // Padding is applied before background, so the coloured shape is inset by the horizontal
    // padding instead of reaching under it.
    Column(
        modifier = modifier
            .padding(horizontal = MelretixSpacing.defaultSpacing)
            .background(backgroundColor, RoundedCornerShape(UnderlinedTitleColors.startMargin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background modifier adds no inner padding, so these top and bottom spacers supply
        // the vertical inset inside the card.
        Spacer(
            modifier = Modifier.height(MelretixSpacing.defaultSpacing),
        )

        if (isClosed) {
            FeedbackContentClosed()
        } else {
            FeedbackContentOpen(
                onClick = { onClick() },
                onClose = { onClose() },
            )
        }

        Spacer(
            modifier = Modifier.height(MelretixSpacing.defaultSpacing),
        )
    }
}

@Composable
private fun FeedbackContentClosed() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(
            modifier = Modifier.width(MelretixSpacing.defaultSpacing),
        )
        // weight(1f) gives the text the width left between the two fixed spacers, so long text
        // wraps instead of pushing the trailing spacer out.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(MenuStrings.feedbackClosed),
            style = MaterialTheme.typography.body2.copy(
                color = colorResource(MenuResourceIds.feedbackText),
            ),
        )
        Spacer(
            modifier = Modifier.width(MelretixSpacing.defaultSpacing),
        )
    }
}

@Composable
private fun FeedbackContentOpen(
    onClick: () -> Unit,
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(
            modifier = Modifier.width(MelretixSpacing.defaultSpacing),
        )
        // The weighted column takes the width left after the spacers and image, so the
        // illustration keeps its own size and the texts wrap beside it.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(MenuStrings.feedbackTitle),
                style = MaterialTheme.typography.h6.copy(
                    color = MaterialTheme.colors.onSurface,
                ),
            )

            Spacer(
                modifier = Modifier.height(MelretixSpacing.smallSpacing),
            )

            Text(
                text = stringResource(MenuStrings.feedbackDescription),
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(MenuResourceIds.feedbackText),
                ),
            )
        }

        Spacer(
            modifier = Modifier.width(MelretixSpacing.smallSpacing),
        )

        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(MenuIcons.feedbackIllustration),
            contentDescription = null,
        )

        Spacer(
            modifier = Modifier.width(MelretixSpacing.defaultSpacing),
        )
    }

    // This function emits a Row, a Spacer and another Row with no wrapping container, so they
    // stack only because the caller places them inside its Column.
    Spacer(
        modifier = Modifier.height(MelretixSpacing.defaultSpacing),
    )

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(
            modifier = Modifier.width(MelretixSpacing.defaultSpacing),
        )
        // Locale.ROOT makes the uppercasing independent of the device locale. clickable sits
        // directly on the text with no padding, so the touch area is only as large as the text.
        Text(
            modifier = Modifier.clickable(
                onClick = {
                    onClick()
                },
            ),
            text = stringResource(MenuStrings.feedbackAccept).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.body2.copy(
                color = colorResource(MenuResourceIds.feedbackButtonText),
            ),
        )

        Spacer(
            modifier = Modifier.width(MelretixSpacing.mediumSpacing),
        )

        // The dismiss action mirrors the accept action but calls onClose, which the model-based
        // overload routes to onDismissed.
        Text(
            modifier = Modifier.clickable(
                onClick = {
                    onClose()
                },
            ),
            text = stringResource(MenuStrings.feedbackDismiss).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.body2.copy(
                color = colorResource(MenuResourceIds.feedbackButtonText),
            ),
        )

        Spacer(
            modifier = Modifier.width(MelretixSpacing.defaultSpacing),
        )
    }
}
