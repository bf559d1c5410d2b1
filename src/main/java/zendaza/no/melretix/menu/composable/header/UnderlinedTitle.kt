/*
 * Draws a bold title with a divider line filling the rest of its row, using a ConstraintLayout
 * with one reference for each. The text sits at the parent's start, with small spacing above and
 * below. The divider begins at the text's end and stops a medium margin short of the parent's end.
 * It takes its vertical bounds from the text's top and bottom.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import zendaza.no.melretix.core.theme.MelretixSpacing
import zendaza.no.melretix.menu.MenuResourceIds
import headeritems.NameItem

@Composable
internal fun UnderlinedTitle(
    modifier: Modifier = Modifier,
    model: NameItem,
) {
    ConstraintLayout(modifier = modifier) {
        val (text, underline) = createRefs()

        Text(
            text = model.text,
            modifier = Modifier.constrainAs(text) {
                start.linkTo(parent.start)
                // The text's end links to the underline's start, and the underline's start links
                // back to the text's end, so the two form a horizontal chain that shares the row's
                // width.
                end.linkTo(underline.start)
                top.linkTo(parent.top, margin = MelretixSpacing.smallSpacing)
                bottom.linkTo(parent.bottom, margin = MelretixSpacing.smallSpacing)
            },
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
        )

        // The underline fills the space after the text, vertically bounded by it
        Divider(
            modifier = Modifier.constrainAs(ref = underline) {
                // Size the underline to the span between the text's top and bottom links and to the space after the text.
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints

                start.linkTo(text.end)
                // This margin keeps the line from running to the parent's end edge.
                end.linkTo(parent.end, margin = MelretixSpacing.mediumSpacing)
                top.linkTo(text.top)
                bottom.linkTo(text.bottom)
            },
            color = colorResource(id = MenuResourceIds.divider),
            thickness = 2.dp
        )
    }
}
