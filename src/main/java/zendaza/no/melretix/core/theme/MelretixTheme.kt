/*
 * Wraps Compose content in MdcTheme, so it takes its colours, font family and text colours from
 * the Android XML theme.
 */
package zendaza.no.melretix.core.theme

import androidx.compose.runtime.Composable
import com.google.android.material.composethemeadapter.MdcTheme

@Composable
fun MelretixTheme(content: @Composable () -> Unit) {
    MdcTheme(setDefaultFontFamily = true, setTextColors = true) {
        content()
    }
}
