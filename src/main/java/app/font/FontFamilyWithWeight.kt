/*
 * Pairs a Compose FontFamily with a weight, which defaults to FontWeight.Normal.
 */
package app.font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

data class FontFamilyWithWeight(val fontFamily: FontFamily, val weight:FontWeight=
                                        FontWeight.Normal
)
