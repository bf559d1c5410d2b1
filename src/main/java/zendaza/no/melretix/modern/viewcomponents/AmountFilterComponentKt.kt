/*
 * Shows an amount dialog as a suspending call and resumes with the entered filter or null, and
 * formats a filter as a short range label. The dialog's fields are prefilled from the given
 * filter, and whichever of Ok, cancel or dismiss runs first resumes the coroutine.
 */
package zendaza.no.melretix.modern.viewcomponents

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.suspendCancellableCoroutine
import no.skandiabanken.R
import kotlin.coroutines.resume

suspend fun Context.amountFilterFromDialog(
    filter: AmountFilter?
): AmountFilter? = suspendCancellableCoroutine { continuation ->
    val layoutInflater = LayoutInflater.from(this)
    val view = layoutInflater.inflate(R.layout.amount_filter_dialog, null)
    // Prefilled values are truncated to whole numbers, so a min of 150.75 shows as "150".
    val minView = view.findViewById<EditText>(R.id.dialog_min)
        ?.also { view -> filter?.let { view.setText(it.min.toInt().toString()) } }
    val maxView = view.findViewById<EditText>(R.id.dialog_max)
        ?.also { view -> filter?.let { filter -> filter.max?.let { view.setText(it.toInt().toString()) } } }

    val dialog = MaterialAlertDialogBuilder(this).setView(view)
        .setTitle("Velg beløp")
        .setPositiveButton("Ok") { _, _ ->
            val min = minView?.text?.toString()?.replace(',', '.')?.toDoubleOrNull()
            val max = maxView?.text?.toString()?.replace(',', '.')?.toDoubleOrNull()
            // Only min is required: an empty max gives an open-ended filter, while an empty min
            // gives null even if max is set.
            if (min != null) continuation.resume(AmountFilter(min, max)) else continuation.resume(null)
        }
        .setNegativeButton("Avbryt") { _, _ -> continuation.resume(null) }
        .setOnDismissListener { if (continuation.isActive) continuation.resume(null); }
        .show()
    // Cancelling the waiting coroutine closes the dialog.
    continuation.invokeOnCancellation { dialog.dismiss() }
}

/**
 * Decimals are truncated: min 100.9 with no max gives "100+", and with max 500 gives "100-500".
 */
fun AmountFilter.formatRange(): String =
    if (max == null) "${min.toLong()}+" else "${min.toLong()}-${max.toLong()}"
