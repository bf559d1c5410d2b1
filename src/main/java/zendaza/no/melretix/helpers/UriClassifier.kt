/*
 * Classifies URIs by matching their scheme, host or path against string and string-array
 * resources, so the lists can change without touching code. Every method reads its resources again
 * on each call and keeps no state. The page checks lowercase both the resource entries and the
 * path before a prefix test; the other checks compare text as stored. A null URI or an empty
 * resource list makes the page checks return false.
 */
package zendaza.no.melretix.helpers

import android.content.Context
import java.net.URI
import no.skandiabanken.R

object UriClassifier {

    /**
     * Prefix test: with an entry "/login", the path "/Login/start" lowercases to "/login/start"
     * and matches, as would "/loginx". A null path never matches.
     */
    @JvmStatic
    fun isLoginRedirectPage(context: Context, uri: URI?) : Boolean {
        if (uri == null) {
            return false;
        }

        val loginRedirectPages = context.resources.getStringArray(R.array.login_redirect_pages).map(String::lowercase);

        // This is only a shortcut; any on an empty list would also return false.
        if (loginRedirectPages.isEmpty()) {
            return false;
        }

        return loginRedirectPages.any { uri.path?.lowercase()?.startsWith(it) == true };
    }

    /**
     * Exact, case-sensitive match of the scheme, so a URI without a scheme never matches.
     */
    @JvmStatic
    fun isNativeScheme(uri: URI, context: Context): Boolean {
        val nativeSchemes = context.resources.getStringArray(R.array.native_schemes);

        return nativeSchemes.contains(uri.scheme);
    }

    /**
     * A URI counts as a PDF link when its path ends with a pdf_ends_with entry, its query contains
     * pdf_path_and_query_contains, or its query or path ends with pdf_path_and_query_ends; all
     * tests are case-sensitive.
     */
    @JvmStatic
    fun isPdfLink(uri: URI, context: Context): Boolean {
        val pdfEndsWith = context.resources.getStringArray(R.array.pdf_ends_with);
        val pdfPathAndQueryContains = context.getString(R.string.pdf_path_and_query_contains);
        val pdfPathAndQueryEnds = context.getString(R.string.pdf_path_and_query_ends);

        var include = uri.query?.let {
            it.contains(pdfPathAndQueryContains) || it.endsWith(pdfPathAndQueryEnds)
        } ?: false;

        // The path is tested for the shared suffix only when the query has not already matched.
        if (uri.path != null && !include) {
            include = uri.path.endsWith(pdfPathAndQueryEnds);
        }

        return pdfEndsWith.any { uri.path?.endsWith(it) == true } || include;
    }

    /**
     * Same prefix rule as isLoginRedirectPage, applied to relegitimization_task_module_pages.
     */
    @JvmStatic
    fun isRelegitimizationTaskPage(context: Context, uri: URI?) : Boolean {
        if (uri == null) {
            return false;
        }

        val relegitimizationTaskModulePages = context.resources.getStringArray(R.array.relegitimization_task_module_pages).map(String::lowercase);

        if (relegitimizationTaskModulePages.isEmpty()) {
            return false;
        }

        return relegitimizationTaskModulePages.any { uri.path?.lowercase()?.startsWith(it) == true };
    }

    /**
     * Same prefix rule as isLoginRedirectPage, applied to task_module_pages.
     */
    @JvmStatic
    fun isTaskModulePage(context: Context, uri: URI?) : Boolean {
        if (uri == null) {
            return false;
        }

        val taskModulePages = context.resources.getStringArray(R.array.task_module_pages).map(String::lowercase);

        if (taskModulePages.isEmpty()) {
            return false;
        }

        return taskModulePages.any { uri.path?.lowercase()?.startsWith(it) == true };
    }

    @JvmStatic
    fun isTrustedHost(uri: URI, context: Context): Boolean {
        // A URI without a host returns false before any resource is read.
        val host: String = uri.host ?: return false

        val trustedHost: String = host.replace("www.", "")
        val trustedSubDomain = ".$trustedHost"
        val trustedHosts = context.resources.getStringArray(R.array.trusted_hosts);

        // Requires https plus either an exact entry or a dot-bounded suffix. Example:
        // "app.bank.no" becomes ".app.bank.no", which ends with ".bank.no" from entry "bank.no";
        // "otherbank.no" becomes ".otherbank.no", which does not.
        return uri.scheme == "https" && (trustedHosts.contains(trustedHost) || trustedHosts.any {
            trustedSubDomain.endsWith(if (it.startsWith(".")) it else ".$it")
        })
    }

    /**
     * Case-sensitive, so the scheme "MAILTO" is not treated as a contact scheme.
     */
    @JvmStatic
    fun isContactScheme(uri: URI): Boolean {
        return (uri.scheme == "mailto" || uri.scheme == "tel" || uri.scheme == "sms")
    }

    @JvmStatic
    fun isWalletCardPath(uri: URI, context: Context): Boolean {
        // The host comparison is exact and case-sensitive; the path prefix is tested only when the
        // URI has a path.
        val cardListPath = context.resources.getString(R.string.card_list_path);
        val walletHost = context.resources.getString(R.string.wallet_host);

        // True for a path starting with card_list_path, or for a host equal to the wallet_host
        // string.
        return (uri.path != null && uri.path.startsWith(cardListPath)) || uri.host == walletHost
    }
}
