/*
 * Every call builds a fresh DecimalFormat, so no formatter state is shared between threads.
 */
package zendaza.no.melretix.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** Amounts as Norwegian text: space between thousands, comma before the two decimals ("1 234,50"). */
object AmountFormatter {
    private fun formatter() = DecimalFormat("#,##0.00", DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = ','
        minusSign = '-'
    }).apply { roundingMode = RoundingMode.HALF_UP }

    /**
     * For example, 1234.5 gives "1 234,50" and 1000000.0 gives "1 000 000,00".
     */
    fun format2(amount: Double): String = formatter().format(amount)

    /**
     * Without the JvmName, this would clash with format2(Double) on the JVM.
     */
    @JvmName("format2Extension")
    fun Double.format2(): String = format2(this)

    /**
     * Gives the same two-decimal output as format2.
     */
    fun formatRoundedAmount(amount: Double): String = formatter().format(amount)
}
