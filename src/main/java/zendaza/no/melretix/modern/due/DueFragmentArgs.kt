/*
 * Carries the due screen's navigation arguments. fromBundle reads each key only when present and
 * otherwise falls back to the constructor defaults, so an empty bundle yields a null accountId and
 * expandInvoices false.
 */
package zendaza.no.melretix.modern.due

import android.os.Bundle
import androidx.navigation.NavArgs

data class DueFragmentArgs(
        val accountId: String? = null,
        val expandInvoices: Boolean = false
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DueFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = DueFragmentArgs::class.java.classLoader
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            val __expandInvoices : Boolean
            if (bundle.containsKey("expandInvoices")) {
                __expandInvoices = bundle.getBoolean("expandInvoices")
                } else {
                    __expandInvoices = false
                }
            return DueFragmentArgs(__accountId, __expandInvoices)
        }
    }
}
