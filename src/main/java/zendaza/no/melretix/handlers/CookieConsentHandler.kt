/*
 * Intercepts one fixed native-scheme URL in the web view, runs the injected cookie callback and
 * cancels that load; every other URL, and each page and history event, passes through unchanged.
 */
package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.webkit.WebView
import screen.ScreenContainer

class CookieConsentHandler(
    private val container: ScreenContainer,
    private val onCookieNavigation: () -> Unit,
) : WebNavigationHandler {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url == "sbnative://cookie-consent/edit") {
            onCookieNavigation.invoke()

            // Returning true stops the web view from trying to load the custom-scheme URL itself.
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
