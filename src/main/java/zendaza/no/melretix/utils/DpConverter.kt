package zendaza.no.melretix.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels of the screen. */
object DpConverter {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
