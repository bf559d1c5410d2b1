/*
 * Holds the transfer screen's navigation arguments and rebuilds them from a Bundle. Equality and
 * hashing use both fields.
 */
package zendaza.no.melretix.modern.transfer

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferFragmentArgs(
    val payment: Boolean = false,
    val paymentAccountId: String? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferFragmentArgs) return false

        if (payment != other.payment) return false
        if (paymentAccountId != other.paymentAccountId) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, payment true with a null id hashes to 31 * 1 + 0 = 31, and payment false
        // with a null id hashes to 0.
        var result = if (payment) 1 else 0
        result = 31 * result + (paymentAccountId?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.setClassLoader(TransferFragmentArgs::class.java.classLoader)
            // A missing key falls back to the constructor default: false for payment and null for
            // the account id.
            return TransferFragmentArgs(
                payment = if (bundle.containsKey("payment")) bundle.getBoolean("payment") else false,
                paymentAccountId = if (bundle.containsKey("paymentAccountId")) bundle.getString("paymentAccountId") else null
            )
        }
    }
}
