/*
 * Builds the navigation action to transaction details, carrying one FeedItem. The constructor is
 * private, so callers get instances only from toTransactionDetails. The Bundle is built anew on
 * each read of arguments.
 */
package zendaza.no.melretix.modern.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import zendaza.no.melretix.sbankenclient.models.FeedItem
import java.io.Serializable
import no.skandiabanken.R

class TransactionDetailsDirections private constructor() {
  private data class ToTransactionDetails(
    val transaction: FeedItem
  ) : NavDirections {
    override val actionId: Int = R.id.to_transaction_details

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check looks at the FeedItem class, not at the instance, so every call takes the same
        // branch; Parcelable is preferred over Serializable, and a class with neither throws.
        if (Parcelable::class.java.isAssignableFrom(FeedItem::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeedItem::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(FeedItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    @CheckResult
    fun toTransactionDetails(transaction: FeedItem): NavDirections =
        ToTransactionDetails(transaction)
  }
}
