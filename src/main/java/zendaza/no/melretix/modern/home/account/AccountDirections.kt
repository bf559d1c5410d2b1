/*
 * Builds navigation directions for the account screens: companion factory methods return
 * NavDirections values that a NavController can follow. Some factories wrap NavGraphDirections or
 * ActionOnlyNavDirections, while the filter, transaction-details and web targets use the private
 * data classes below, each pairing a fixed action id with a Bundle of arguments. Because those
 * classes are private, callers reach them only through the companion methods.
 */
package zendaza.no.melretix.modern.home.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import zendaza.no.melretix.NavGraphDirections
import zendaza.no.melretix.sbankenclient.models.FeedItem
import java.io.Serializable
import no.skandiabanken.R

/**
 * The private constructor means this class is never instantiated; its factories are called as
 * AccountDirections.toFilter(...) and so on.
 */
class AccountDirections private constructor() {
    companion object AccountDirectionsCompanion {
        /**
         * Builds the same ToFilterAction as toFilter, with only accountId carried in the bundle.
         */
        fun toAccountFilter(accountId: String? = null, security: Boolean = false): NavDirections {
            return ToFilterAction(accountId)
        }

        fun toAccountOverview(accountId: String? = null, security: Boolean = false): NavDirections {
            return NavGraphDirections.toAccountOverview(accountId, security)
        }

        fun toSavings(): NavDirections {
            // The savings action carries no arguments, so ActionOnlyNavDirections, whose bundle is
            // empty, is enough.
            return ActionOnlyNavDirections(R.id.to_savings)
        }

        fun toSearch(accountId: String? = null, security: Boolean = true): NavDirections {
            return NavGraphDirections.toSearch(accountId, security)
        }

        /**
         * @param[accountId]
         * Argument(key=accountId, type=String)
         */
        fun toFilter(accountId: String?): NavDirections {
            return ToFilterAction(accountId)
        }

        fun toTransactionDetails(transaction: FeedItem): NavDirections {
            return ToTransactionDetailsAction(transaction)
        }

        fun toWeb(url: String): NavDirections {
            return ToWebAction(url)
        }
    }

    private data class ToTransactionDetailsAction(
        private val transaction: FeedItem
    ) : NavDirections {
        override val actionId: Int = R.id.to_transaction_details

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The type check runs on every read of arguments, and a new Bundle is built each
                // time. Parcelable is tested first, so a FeedItem that is both is stored as a
                // Parcelable under "transaction".
                if (Parcelable::class.java.isAssignableFrom(FeedItem::class.java)) {
                    bundle.putParcelable("transaction", this.transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FeedItem::class.java)) {
                    bundle.putSerializable("transaction", this.transaction as Serializable)
                } else {
                    // Reached only if FeedItem implements neither interface, in which case reading
                    // arguments throws instead of yielding a bundle.
                    throw UnsupportedOperationException(FeedItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }

        override fun toString(): String {
            return "ToTransactionDetails(transaction=$transaction)"
        }
    }

    private data class ToFilterAction(
        /**
         * @return [accountId]
         * Argument(key=accountId, type=String)
         */
        val accountId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.to_filter

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // A null accountId is still put under the "accountId" key, so the destination sees
                // the key with a null value.
                bundle.putString("accountId", this.accountId)
                return bundle
            }

        override fun toString(): String {
            return "ToFilter(accountId=$accountId)"
        }
    }

    private data class ToWebAction(
        private val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.to_web

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                return bundle
            }

        override fun toString(): String {
            return "ToWeb(url=$url)"
        }
    }
}
