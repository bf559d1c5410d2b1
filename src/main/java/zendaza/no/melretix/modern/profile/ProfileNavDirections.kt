/*
 * Builds the navigation directions used by the profile screen: the due-invoices screen, a web
 * page, and logout. The companion's factory functions return the public NavDirections type and
 * hide the private implementation classes. Each implementation holds its arguments as fields and
 * writes them into a fresh Bundle on every read. Equality and hashing are based on those argument
 * values.
 */
package zendaza.no.melretix.modern.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import no.skandiabanken.R

class ProfileNavDirections {
    companion object {
        /**
         * With no arguments given, expandInvoices is false and accountId is null.
         */
        fun toDueAction(expandInvoices: Boolean = false, accountId: String? = null): NavDirections =
            ToDueAction(expandInvoices, accountId)

        fun toWebAction(url: String): NavDirections = ToWebAction(url)

        /**
         * Logout carries only the action id and has no arguments.
         */
        fun logoutAction(): NavDirections = ActionOnlyNavDirections(R.id.logout)

    }

    private class ToDueAction(
        private val expandInvoices: Boolean = false,
        private val accountId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.to_due

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("expandInvoices", this.expandInvoices)
                // A null accountId is still written under its key, as a null string.
                result.putString("accountId", this.accountId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToDueAction) return false

            if (this.expandInvoices != other.expandInvoices) return false
            if (this.accountId != other.accountId) return false

            return true
        }

        /**
         * For example, expandInvoices true with a null accountId gives 31 * 1 + 0 = 31.
         */
        override fun hashCode(): Int {
            var result = if (this.expandInvoices) 1 else 0
            result = 31 * result + (this.accountId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ToDue(expandInvoices=${expandInvoices}, accountId=${accountId})"
    }

    /**
     * Wraps the URL to open; two instances are equal when their URL strings are equal.
     */
    private class ToWebAction(private val url: String) : NavDirections {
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

        override fun toString(): String = "ToWeb(url=${url})"
    }
}
