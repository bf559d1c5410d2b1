/*
 * Builds NavDirections for actions in the navigation graph, each pairing an action id with an
 * argument Bundle. Callers go through the companion factories. The private data classes behind
 * them hold the arguments and build a fresh Bundle on every read of arguments, keyed by the names
 * the destinations expect. Argument-free actions use ActionOnlyNavDirections. Both account actions
 * share one class that receives its action id as a parameter.
 */
package zendaza.no.melretix

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import no.skandiabanken.R

class NavGraphDirections {
    private data class ExternalWebViewAction(private val url: String) : NavDirections {
        /**
         * The Bundle key "url" must match the argument name on the destination, or the target
         * receives nothing under it.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
            }

        override val actionId = R.id.to_external_web_view

        override fun toString() = "ToExternalWebView(url=$url)"
    }

    /**
     * auth may be null, and putString then stores null under "auth", so the key is present even
     * when no value is given.
     */
    private data class PdfFileLoaderAction(private val fileUrl: String, private val auth: String?) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("file_url", fileUrl)
                putString("auth", auth)
            }

        override val actionId = R.id.to_pdf_file_loader

        override fun toString() = "ToPdfFileLoader(fileUrl=$fileUrl, auth=$auth)"
    }

    /**
     * Both fields have defaults, so due() with no arguments sends a null accountId and
     * expandInvoices false.
     */
    private data class DueAction(private val accountId: String? = null, private val expandInvoices: Boolean = false) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accountId", accountId)
                putBoolean("expandInvoices", expandInvoices)
            }

        override val actionId = R.id.to_due

        override fun toString() = "ToDue(accountId=$accountId, expandInvoices=$expandInvoices)"
    }

    /**
     * This class and TransferAction send the same two keys and differ only in action id and in the
     * default of payment, which is true here.
     */
    private data class PaymentAction(private val paymentAccountId: String? = null, private val payment: Boolean = true) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("paymentAccountId", paymentAccountId)
                putBoolean("payment", payment)
            }

        override val actionId = R.id.to_payment

        override fun toString() = "ToPayment(paymentAccountId=$paymentAccountId, payment=$payment)"
    }

    /**
     * Here payment defaults to false, so transfer() sends payment=false unless the caller passes
     * true.
     */
    private data class TransferAction(private val paymentAccountId: String? = null, private val payment: Boolean = false) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("paymentAccountId", paymentAccountId)
                putBoolean("payment", payment)
            }

        override val actionId = R.id.to_transfer

        override fun toString() = "ToTransfer(paymentAccountId=$paymentAccountId, payment=$payment)"
    }

    private data class WebAction(private val url: String) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
            }

        override val actionId = R.id.to_web

        override fun toString() = "ToWeb(url=$url)"
    }

    private data class BlockingWebAction(private val url: String) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
            }

        override val actionId = R.id.to_blocking_web

        override fun toString() = "ToBlockingWeb(url=$url)"
    }

    /**
     * force has no default, so every caller of cookieSettings must choose it.
     */
    private data class CookieSettingsAction(private val force: Boolean) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("force", force)
            }

        override val actionId = R.id.to_cookie_settings

        override fun toString() = "ToCookieSettings(force=$force)"
    }

    private data class InfoWebViewAction(private val url: String) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
            }

        override val actionId = R.id.to_info_web_view

        override fun toString() = "ToInfoWebView(url=$url)"
    }

    /**
     * The action id is a constructor value here rather than a fixed override, so one class serves
     * two destinations. Two instances are equal only when id, account and security flag all match.
     * Without a toString override, the generated one prints all three fields.
     */
    private data class AccountScreenAction(
        override val actionId: Int,
        private val accountId: String?,
        private val security: Boolean
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("accountId", accountId)
                putBoolean("security", security)
            }
    }

    /**
     * The data classes are private, so these factories are the only way to build the actions. Each
     * factory returns the plain NavDirections interface.
     */
    companion object {
        /**
         * home and profile carry no arguments, so the action id alone is enough.
         */
        fun home(): NavDirections = ActionOnlyNavDirections(R.id.to_home)

        fun profile(): NavDirections = ActionOnlyNavDirections(R.id.to_profile)

        fun transfer(paymentAccountId: String? = null, payment: Boolean = false): NavDirections =
            TransferAction(paymentAccountId, payment)

        /**
         * The default of payment is true here, matching PaymentAction, while transfer defaults it
         * to false.
         */
        fun payment(paymentAccountId: String? = null, payment: Boolean = true): NavDirections =
            PaymentAction(paymentAccountId, payment)

        fun due(accountId: String? = null, expandInvoices: Boolean = false): NavDirections =
            DueAction(accountId, expandInvoices)

        fun web(url: String): NavDirections = WebAction(url)

        fun blockingWeb(url: String): NavDirections = BlockingWebAction(url)

        fun cookieSettings(force: Boolean): NavDirections = CookieSettingsAction(force)

        fun infoWebView(url: String): NavDirections = InfoWebViewAction(url)

        /**
         * auth is nullable and passes through unchanged to PdfFileLoaderAction.
         */
        fun pdfFileLoader(fileUrl: String, auth: String?): NavDirections = PdfFileLoaderAction(fileUrl, auth)

        fun externalWebView(url: String): NavDirections = ExternalWebViewAction(url)

        /**
         * Both account factories differ only in the id they pass in. For example, toSearch(null,
         * false) navigates by to_search with accountId null and security false.
         */
        fun toAccountOverview(accountId: String?, security: Boolean): NavDirections =
            AccountScreenAction(R.id.to_account_overview, accountId, security)

        fun toSearch(accountId: String?, security: Boolean): NavDirections =
            AccountScreenAction(R.id.to_search, accountId, security)
    }
}
