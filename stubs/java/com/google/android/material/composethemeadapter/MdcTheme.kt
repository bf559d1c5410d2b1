// Stand-in for MdcTheme of Material's compose-theme-adapter, which is not served: a MaterialTheme
// whose colours are read from the view theme of the current context (colorPrimary,
// colorPrimaryVariant, colorSecondary, colorSurface, colorOnPrimary, colorOnSurface, colorError,
// android:colorBackground). Font family and text colours stay Compose's defaults.
package com.google.android.material.composethemeadapter

import android.content.Context
import androidx.annotation.AttrRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun MdcTheme(
    setDefaultFontFamily: Boolean = false,
    setTextColors: Boolean = false,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val dark = isSystemInDarkTheme()
    val colors = remember(context, dark) {
        val base = if (dark) darkColors() else lightColors()
        // Only colours are read from the view theme here, while the library's MdcTheme also reads
        // typography and shape appearances from it by default, so text styles and shapes stay
        // Compose's defaults in this stub.
        base.copy(
            primary = context.themeColor(com.google.android.material.R.attr.colorPrimary) ?: base.primary,
            primaryVariant = context.themeColor(com.google.android.material.R.attr.colorPrimaryVariant) ?: base.primaryVariant,
            secondary = context.themeColor(com.google.android.material.R.attr.colorSecondary) ?: base.secondary,
            surface = context.themeColor(com.google.android.material.R.attr.colorSurface) ?: base.surface,
            background = context.themeColor(android.R.attr.colorBackground) ?: base.background,
            error = context.themeColor(com.google.android.material.R.attr.colorError) ?: base.error,
            onPrimary = context.themeColor(com.google.android.material.R.attr.colorOnPrimary) ?: base.onPrimary,
            onSurface = context.themeColor(com.google.android.material.R.attr.colorOnSurface) ?: base.onSurface
        )
    }
    MaterialTheme(colors = colors, content = content)
}

private fun Context.themeColor(@AttrRes attr: Int): Color? {
    val array = obtainStyledAttributes(intArrayOf(attr))
    try {
        return if (array.hasValue(0)) Color(array.getColor(0, 0)) else null
    } finally {
        array.recycle()
    }
}
