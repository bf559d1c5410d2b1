/*
 * Builds the navigation actions that leave the transaction details screen, either to a category or
 * to another transaction. The companion factory methods wrap one model object in a private
 * NavDirections class. That class exposes a fixed action id and packs the object into a Bundle
 * when the navigation component reads arguments. Equality and hashing go by the carried object
 * alone, so two directions for the same item compare equal.
 */
package zendaza.no.melretix.modern.home.transaction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import zendaza.no.melretix.sbankenclient.models.Category
import zendaza.no.melretix.sbankenclient.models.FeedItem
import java.io.Serializable
import no.skandiabanken.R

class TransactionDetailsDirections {
    private class ToCategoryAction(val category: Category) : NavDirections {
        override val actionId: Int = R.id.to_category
        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                // The check is made on the class at runtime. Parcelable is tested first, so a type
                // that implements both interfaces is stored as Parcelable. The key "category" is
                // the name the destination must read the argument back under.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putParcelable("category", this.category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putSerializable("category", this.category as Serializable)
                } else {
                    // This is thrown only when arguments is read during navigation, not when the
                    // action is constructed.
                    throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equality compares only the carried category, matching hashCode below, so equal actions
         * always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCategoryAction) return false
            if (this.category != other.category) return false

            return true
        }

        override fun hashCode(): Int {
            return category.hashCode()
        }

        override fun toString(): String {
            return "ToCategory(category=$category)"
        }
    }

    private class ToTransactionAction(val transaction: FeedItem) : NavDirections {
        override val actionId: Int = R.id.to_transaction
        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                // This follows the same order as the category action: Parcelable is preferred over
                // Serializable, under the key "transaction".
                if (Parcelable::class.java.isAssignableFrom(FeedItem::class.java)) {
                    result.putParcelable("transaction", this.transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FeedItem::class.java)) {
                    result.putSerializable("transaction", this.transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(FeedItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToTransactionAction) return false
            if (this.transaction != other.transaction) return false

            return true
        }

        override fun hashCode(): Int {
            return transaction.hashCode()
        }

        override fun toString(): String {
            return "ToTransaction(transaction=$transaction)"
        }
    }

    companion object {
        /**
         * Both factories return the NavDirections interface, so callers depend only on the action
         * id and arguments, never on the private classes.
         */
        fun toTransaction(transaction: FeedItem): NavDirections = ToTransactionAction(transaction)

        fun toCategory(category: Category): NavDirections = ToCategoryAction(category)
    }
}
