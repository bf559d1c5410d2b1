/*
 * Builds the NavDirections that the home screen's navigation actions use. Each companion factory
 * either returns ActionOnlyNavDirections for actions with no arguments, or wraps its arguments in
 * a private action class. That class's actionId names the navigation action, and its arguments
 * getter packs the values into a fresh Bundle under fixed string keys. Those classes compare, hash
 * and print by their argument values, so two directions built from equal arguments are equal.
 * Callers only reach the classes through the companion, since the outer constructor is private.
 */
package zendaza.no.melretix.modern.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import zendaza.no.melretix.sbankenclient.models.Category
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import java.io.Serializable
import no.skandiabanken.R

class HomeFragmentDirections private constructor() {
  /**
   * Carries one required Salesbanner, which SalesbannerBottomSheetArgs reads back under the same
   * "salesbanner" key.
   */
  private class ToSalesbannerBottomSheetAction(
    private val salesbanner: Salesbanner
  ) : NavDirections {
    override val actionId: Int = R.id.to_salesbanner_bottom_sheet

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes to one Bundle never reach
        // the next.
        val result = Bundle()
        // The check is on the declared class, not the instance, so the branch taken is fixed per
        // type. Parcelable wins when both interfaces apply, and if neither does, the exception
        // below fires on every read.
        if (Parcelable::class.java.isAssignableFrom(Salesbanner::class.java)) {
          result.putParcelable("salesbanner", this.salesbanner as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Salesbanner::class.java)) {
          result.putSerializable("salesbanner", this.salesbanner as Serializable)
        } else {
          throw UnsupportedOperationException(Salesbanner::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToSalesbannerBottomSheetAction) return false
      // Equality rests only on the banner, so it depends on how Salesbanner defines equals.
      if (this.salesbanner != other.salesbanner) return false
      return true
    }

    override fun hashCode(): Int = salesbanner.hashCode()

    override fun toString(): String = "ToSalesbannerBottomSheet(salesbanner=${this.salesbanner})"
  }

  /**
   * Both arguments are optional: without them the Bundle still holds accountId as null and
   * expandInvoices as false.
   */
  private class ToDueAction(
    private val accountId: String? = null,
    private val expandInvoices: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.to_due

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts a null value, so the key is present even when no account was given.
        result.putString("accountId", this.accountId)
        result.putBoolean("expandInvoices", this.expandInvoices)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToDueAction) return false
      if (this.accountId != other.accountId) return false
      if (this.expandInvoices != other.expandInvoices) return false
      return true
    }

    override fun hashCode(): Int {
      // Same scheme as a data class: with accountId null and expandInvoices true, the hash is 31 *
      // 0 + 1 = 1.
      var result = accountId?.hashCode() ?: 0
      result = 31 * result + (if (expandInvoices) 1 else 0)
      return result
    }

    override fun toString(): String =
        "ToDue(accountId=${this.accountId}, expandInvoices=${this.expandInvoices})"
  }

  /**
   * Like ToDueAction, but with only the optional account id.
   */
  private class ToFilterAction(
    private val accountId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.to_filter

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFilterAction) return false
      if (this.accountId != other.accountId) return false
      return true
    }

    /**
     * A null account id hashes to 0, which matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int = accountId?.hashCode() ?: 0

    override fun toString(): String = "ToFilter(accountId=${this.accountId})"
  }

  /**
   * Passes a Category object whole, using the same Parcelable-then-Serializable rule as the banner
   * action.
   */
  private class ToCategoryDetailsAction(
    private val category: Category
  ) : NavDirections {
    override val actionId: Int = R.id.to_category_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
          result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
          result.putSerializable("category", this.category as Serializable)
        } else {
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToCategoryDetailsAction) return false
      if (this.category != other.category) return false
      return true
    }

    override fun hashCode(): Int = category.hashCode()

    override fun toString(): String = "ToCategoryDetails(category=${this.category})"
  }

  /**
   * Both ids are required and non-null, so the Bundle always holds two real strings.
   */
  private class ToAccountAction(
    private val accountId: String,
    private val accountNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_account

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        result.putString("accountNumber", this.accountNumber)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToAccountAction) return false
      if (this.accountId != other.accountId) return false
      if (this.accountNumber != other.accountNumber) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash combines both strings in declaration order, so swapping id and number changes the
      // hash.
      var result = accountId.hashCode()
      result = 31 * result + accountNumber.hashCode()
      return result
    }

    override fun toString(): String =
        "ToAccount(accountId=${this.accountId}, accountNumber=${this.accountNumber})"
  }

  /**
   * Sends the URL as a plain string under the "url" key.
   */
  private class ToWebAction(
    private val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_web

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToWebAction) return false
      if (this.url != other.url) return false
      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ToWeb(url=${this.url})"
  }

  private class ToTransactionDetailsAction(
    private val transaction: FeedItem
  ) : NavDirections {
    override val actionId: Int = R.id.to_transaction_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The FeedItem is stored under the key "transaction", which matches the parameter name
        // rather than the type name.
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

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToTransactionDetailsAction) return false
      if (this.transaction != other.transaction) return false
      return true
    }

    override fun hashCode(): Int = transaction.hashCode()

    override fun toString(): String = "ToTransactionDetails(transaction=${this.transaction})"
  }

  /**
   * These factories are the only way to get the directions; each returns the interface type, which
   * hides the backing class.
   */
  companion object {
    fun toSalesbannerBottomSheet(salesbanner: Salesbanner): NavDirections = ToSalesbannerBottomSheetAction(salesbanner)

    /**
     * ActionOnlyNavDirections carries just the action id, with an empty arguments Bundle.
     */
    fun toEditAccounts(): NavDirections = ActionOnlyNavDirections(R.id.to_edit_accounts)

    /**
     * The defaults here mirror ToDueAction's, so calling toDue() yields a null account and a false
     * expandInvoices.
     */
    fun toDue(accountId: String? = null, expandInvoices: Boolean = false): NavDirections = ToDueAction(accountId, expandInvoices)

    fun toWelcome(): NavDirections = ActionOnlyNavDirections(R.id.to_welcome)

    fun toFilter(accountId: String? = null): NavDirections = ToFilterAction(accountId)

    fun toCategoryDetails(category: Category): NavDirections = ToCategoryDetailsAction(category)

    fun toAccount(accountId: String, accountNumber: String): NavDirections = ToAccountAction(accountId,
        accountNumber)

    /**
     * Uses this fragment's to_web action, whereas WebNavDirections.toWeb goes through
     * NavGraphDirections.web instead.
     */
    fun toWeb(url: String): NavDirections = ToWebAction(url)

    fun toTransactionDetails(transaction: FeedItem): NavDirections = ToTransactionDetailsAction(transaction)
  }
}
