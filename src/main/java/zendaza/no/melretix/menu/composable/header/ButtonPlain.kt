/*
 * Renders a logout entry as one centered button that takes its text, optional icon and click
 * handler from the model, with medium space above it and large space below.
 */
package zendaza.no.melretix.menu.composable.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import zendaza.no.melretix.core.composables.MelretixButton
import zendaza.no.melretix.core.theme.MelretixSpacing
import headeritems.LogoutItem

@Composable
fun ButtonPlain(
    modifier: Modifier = Modifier,
    model: LogoutItem
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(MelretixSpacing.mediumSpacing))
        // If model.icon is null, the button gets no painter; otherwise the id is resolved with
        // painterResource.
        MelretixButton(
            model.text,
            model.icon?.let { painterResource(id = it) },
            model.onClick
        )
        Spacer(modifier = Modifier.height(MelretixSpacing.largeSpacing))
    }
}
