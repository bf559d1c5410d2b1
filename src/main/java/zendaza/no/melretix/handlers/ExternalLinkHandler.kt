/*
 * Handles two native-scheme hosts read from string resources: one opens a page on the resolved web
 * domain in an external web view screen, and the other closes that screen and may load a path in
 * the main web view. The URL is parsed with java.net.URI, its scheme is checked through
 * UriClassifier, and its host is compared against the resources on each call. Both hosts consume
 * the navigation by returning true. Any other URL returns false, so other handlers or the web view
 * can act on it.
 */
package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import environment.DomainResolver
import zendaza.no.melretix.helpers.UriClassifier
import zendaza.no.melretix.NavGraphDirections
import no.skandiabanken.R
import screen.ScreenContainer
import java.net.URI

class ExternalLinkHandler(
    val container: ScreenContainer
) :
    WebNavigationHandler {
    /**
     * container.asContext() runs during construction, so the container must already have a
     * context then.
     */
    private val context = container.asContext()

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // A null or malformed URL is not handled here.
        val uri = runCatching { URI(url) }.getOrNull() ?: return false

        if (UriClassifier.isNativeScheme(uri,
                context) && ((uri.host == context.getString(R.string.open_external_link_host)) || uri.host == context.getString(
                R.string.close_external_link_host))) {
            if (uri.host == context.getString(R.string.open_external_link_host)) {
                val domain = DomainResolver().resolveDomain(context)

                val builder = Uri.Builder().scheme("https").encodedAuthority(domain).path(uri.path)

                if (!uri.query.isNullOrBlank()) {
                    builder.encodedQuery(uri.rawQuery)
                }

                if (!uri.fragment.isNullOrBlank()) {
                    builder.fragment(uri.fragment)
                }

                // Any exception from building the URL or navigating is swallowed here, and the
                // link is still reported as handled.
                runCatching{
                    val newUrl = builder.toString()

                    container.navController.navigate(NavGraphDirections.externalWebView(newUrl))
                }

            }
            // Close the external view; a non-empty path is loaded in the main web view
            else if (uri.host == context.getString(R.string.close_external_link_host)) {
                if (uri.path.isNotEmpty()) {
                    val webView = container.webView

                    val domain = DomainResolver().resolveDomain(context)
                    val urlToLoad = "https://$domain" + uri.path
                    webView.loadUrl(urlToLoad)
                    webView.clearHistory()
                    val currentDestination = container.navController.currentDestination

                    // If we are currently using an external WebView, pop before reopening in browser
                    if (currentDestination !== null && currentDestination.id == R.id.external_web_view_dialog_fragment) {
                        container.navController.popBackStack()
                        container.navController.navigate(NavGraphDirections.web(urlToLoad))
                    } else {
                        // When the external screen is not on top, only one entry is popped and the
                        // web view load started above stays in place.
                        container.navController.popBackStack()
                    }
                } else {
                    container.navController.popBackStack()
                }
            }
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }
}
