package zendaza.no.melretix.modern.viewcomponents

import android.view.View
import zendaza.no.melretix.utils.AmountFormatter
import kotlin.math.abs

/**
 * Describes a change against the previous period, e.g. "1 250,00 kr mer enn forrige periode".
 */
object PeriodChangeText {
    fun describeChange(view: View, difference: Double): CharSequence = when {
        difference > 0 -> "${AmountFormatter.format2(abs(difference))} kr mer enn forrige periode"
        difference < 0 -> "${AmountFormatter.format2(abs(difference))} kr mindre enn forrige periode"
        else -> "Samme som forrige periode"
    }
}
