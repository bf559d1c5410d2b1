/*
 * Uses the system display density and truncates: 24 dp at density 2.75 gives 66 px.
 */
package zendaza.no.melretix.utils

import android.content.res.Resources

object DpConverter {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
