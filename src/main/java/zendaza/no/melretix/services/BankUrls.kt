/*
 * Builds absolute https URLs for the bank web pages the app opens. Two bases are computed once at
 * construction from DomainResolver using the Context: a bank domain for logged-in pages, and a web
 * domain for public info, legal and card-ordering pages. Every other method appends a fixed path
 * to one of these. Some add query parameters, either by plain string interpolation or through
 * Android's Uri builder, which percent-encodes values. smartSearchUrl asks DomainResolver for the
 * bank domain again on each call instead of reusing baseBankUrl.
 */
package zendaza.no.melretix.services

import android.content.Context
import android.net.Uri
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.sbankenclient.models.FeedItem
import environment.DomainResolver

/**
 * Centralized URL provider for bank pages.
 */
class BankUrls(private val context: Context) {

    private val urlProvider = DomainResolver()
    /**
     * Fixed at construction, so later calls reuse this string rather than asking DomainResolver
     * again. It is public, unlike baseWebUrl, so other code can prefix its own relative paths with
     * it.
     */
    val baseBankUrl: String = "https://${urlProvider.bankDomain(context)}"
    private val baseWebUrl: String = "https://${urlProvider.webDomain(context)}"

    // --- Menu category pages ---
    fun minibankUrl(): String = "$baseBankUrl/Personal/Minibank/Overview/"
    fun loansOverviewUrl(): String = "$baseBankUrl/Financing/Loans/Overview"
    fun cardListUrl(): String = "$baseBankUrl/Home/Card/CardList"
    fun savingsUrl(): String = "$baseBankUrl/Savings/MySavings/"
    fun creditCardPageUrl(): String = "$baseBankUrl/home/creditcard"

    // --- Menu items ---
    fun overviewUrl(): String = "$baseBankUrl/Home/Overview/Full"
    fun eInvoiceArchiveUrl(): String = "$baseBankUrl/Home/EInvoice/EInvoiceArchive"
    fun annualReportUrl(): String = "$baseBankUrl/Personal/Annualreport/Overview"
    fun settingsUrl(): String = "$baseBankUrl/Home/Settings"
    fun openAccountUrl(): String = "$baseBankUrl/Home/Accounts/OpenAccount"
    fun messageBoxUrl(): String = "$baseBankUrl/Personal/MessageBox/Home/"
    fun logoutUrl(): String = "$baseBankUrl/Home/Logout"

    // --- FAQ / Support ---
    fun faqUrl(): String = "$baseWebUrl/sporsmal-og-svar/"
    fun chatUrl(): String = "$baseBankUrl/Home/Chat/NativeAppWindow"
    fun contactUrl(): String = "$baseWebUrl/om-oss/kontakt/"
    fun accountCreditUpdateUrl(): String = "$baseBankUrl/Financing/AccountCredit/Update"
    fun creditCardUpdateUrl(): String = "$baseBankUrl/Financing/CreditCard/UpdateCredit"
    fun accountCreditInfoUrl(): String = "$baseBankUrl/Financing/AccountCredit/FinanceInfo"
    fun complaintUrl(): String = "$baseBankUrl/Home/Accounts/Complaint"
    fun customerAgreementsUrl(): String = "$baseBankUrl/Home/Wrap/SkbSecure/Customer/Contract/CustomerAgreementsList.aspx"

    // --- Card pages ---
    fun creditCardInvoiceUrl(): String = "$baseBankUrl/Home/Card/CreditCardInvoice"
    fun orderCardUrl(): String = "$baseWebUrl/kort/bestill-kort/"

    /**
     * Build card management URL for a specific account.
     */
    fun cardUrl(account: BFFAccount): String {
        val cardURL = account.cardURL
        // A blank or missing cardURL falls back to the card list page. Otherwise the relative
        // value is appended with no separator, so "/Home/Card/X" gives baseBankUrl +
        // "/Home/Card/X", and the value must carry its own leading slash.
        return if (cardURL.isNullOrBlank()) cardListUrl() else baseBankUrl + account.cardURL
    }

    /**
     * Gives the same result as cardUrl but also accepts a null account, which lands on the card
     * list page.
     */
    fun cardUrlOrDefault(account: BFFAccount?): String {
        val cardURL = account?.cardURL
        return if (cardURL.isNullOrBlank()) cardListUrl() else baseBankUrl + cardURL
    }

    // --- Account-related ---
    fun accountInfoUrl(accountId: String): String =
        "$baseBankUrl/Home/Accounts/AccountInformation?accountIdFromApi=$accountId"

    fun accountStatementUrl(accountId: String): String {
        val builder = Uri.parse("$baseBankUrl/Home/AccountStatement").buildUpon()
        // Blank ids skip the parameter, so "" and " " both give the bare statement page. A real id
        // is percent-encoded by appendQueryParameter, unlike accountInfoUrl, which interpolates
        // its id as-is.
        if (accountId.isNotBlank()) builder.appendQueryParameter("accountId", accountId)
        return builder.build().toString()
    }

    fun bsuUrl(): String = "$baseBankUrl/Home/Accounts/Bsu/Use"

    /** Completed payments comes as a relative page from the app feed. */
    fun completedPaymentsUrl(feedItem: FeedItem): String =
        baseBankUrl + feedItem.completedPaymentsPage

    // --- Account creation ---
    fun createSavingsAccountUrl(): String = "$baseBankUrl/Home/Accounts/Create/SavingsAccount"
    fun createAccountUrl(): String = "$baseBankUrl/Home/Accounts/Create"

    fun paymentInsertUrl(accountId: String? = null): String {
        // Only null drops the parameter: an empty string still yields "?accountId=", and the id is
        // inserted without encoding; transferUrl follows the same rule.
        val params = if (accountId != null) "?accountId=$accountId" else ""
        return "$baseBankUrl/Home/Payment/PaymentInsert$params"
    }

    fun transferUrl(accountId: String? = null): String {
        val params = if (accountId != null) "?accountId=$accountId" else ""
        return "$baseBankUrl/Home/Transfer$params"
    }

    // The accountId is optional; withEfakturaLink adds efakturaLink=True.
    fun dueTransactionsUrl(accountId: String? = null, withEfakturaLink: Boolean = false): String {
        val builder = Uri.parse("$baseBankUrl/Home/DueTransactions").buildUpon()
        // Parameters are added in this order, so passing "123" and true gives
        // .../Home/DueTransactions?accountId=123&efakturaLink=True, and passing neither gives the
        // bare page.
        if (accountId != null) builder.appendQueryParameter("accountId", accountId)
        if (withEfakturaLink) builder.appendQueryParameter("efakturaLink", "True")
        return builder.build().toString()
    }

    // --- Settings / legal ---
    fun privacyPolicyUrl(): String = "$baseWebUrl/bruke/sikkerhet/personvernerklaring/"
    fun cookiesUrl(): String = "$baseWebUrl/eksternt/app/bruk-av-cookies/"
    fun cookieComplianceUrl(): String = "$baseWebUrl/compliance/bruk-av-cookies/"
    fun securityUrl(): String = "$baseWebUrl/bruke/sikkerhet/"

    // --- Search ---
    fun smartSearchUrl(query: String): String =
        Uri.Builder().scheme("https").encodedAuthority(urlProvider.bankDomain(context))
            .appendPath("Home").appendPath("SmartSearch")
            .appendQueryParameter("q", query).build().toString()

    // --- CDN resources ---
    fun emojiUrl(name: String): String =
        "$baseBankUrl/Cdn/img/emojis/$name"

    // --- Helpers ---

    /** Build full URL from a path, or pass through if it already starts with https://. */
    fun resolveUrl(pathOrUrl: String): String {
        return when {
            pathOrUrl.isBlank() -> ""
            pathOrUrl.startsWith("https://") -> pathOrUrl
            pathOrUrl.startsWith("/") -> "$baseBankUrl$pathOrUrl"
            else -> "$baseBankUrl/$pathOrUrl"
        }
    }
}
