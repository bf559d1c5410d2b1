/*
 * Reads the required transaction argument back out of a navigation Bundle. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null. It throws
 * UnsupportedOperationException when FeedItem is neither Parcelable nor Serializable.
 */
package zendaza.no.melretix.modern.home.transaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import zendaza.no.melretix.sbankenclient.models.FeedItem
import java.io.Serializable

data class TransactionDetailsFragmentArgs(val transaction: FeedItem) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionDetailsFragmentArgs {
            // Set before any read so that a parcelled FeedItem can be rebuilt with this app's
            // class loader.
            bundle.classLoader = TransactionDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("transaction")) {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            } else {
                // Checks only FeedItem's class, not the bundle contents, so it gives the same
                // result for every call.
                if (!Parcelable::class.java.isAssignableFrom(FeedItem::class.java) && !Serializable::class.java.isAssignableFrom(FeedItem::class.java)) {
                    throw UnsupportedOperationException(FeedItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    val transaction = bundle.get("transaction") as FeedItem?
                    if (transaction == null) {
                        throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
                    }
                    return TransactionDetailsFragmentArgs(transaction)
                }
            }
        }
    }
}
