/*
 * Calls the injected refresh callback whenever a URL's path exactly matches, ignoring case, one
 * entry of a string-array resource. It checks both before a load and on each history update, so
 * one navigation can trigger two refreshes, and it never cancels a load.
 */
package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import no.skandiabanken.R
import screen.ScreenContainer

class PaymentRefreshHandler(
    val container: ScreenContainer,
    private val refreshCache: () -> Unit,
) : WebNavigationHandler {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        refreshIfPaymentPath(url)

        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {

    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        refreshIfPaymentPath(url)
    }

    private fun refreshIfPaymentPath(url: String?) {
        // The resource is read and lowercased again on every check.
        val refreshRequiredPaths =
            container.asContext().resources.getStringArray(R.array.payment_refresh_paths)
                .map { pathItem -> pathItem.lowercase() }

        if (refreshRequiredPaths.contains(Uri.parse(url).path?.lowercase())) {
            refreshCache.invoke()
        }
    }
}
