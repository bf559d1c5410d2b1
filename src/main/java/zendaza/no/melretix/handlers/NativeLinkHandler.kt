package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.webkit.WebView
import zendaza.no.melretix.helpers.UriClassifier
import screen.ScreenContainer
import java.net.URI

class NativeLinkHandler(
    val container: ScreenContainer

) :
    WebNavigationHandler {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url === null) return false
        // java.net.URI throws on unescaped spaces, so they are replaced with + first. A URL that
        // still does not parse is not handled here.
        val uri = runCatching { URI(url.replace(" ", "+")) }.getOrNull() ?: return false

        val context = container.asContext()
        // Both checks must pass. PDF links on other hosts, and other links on trusted hosts, load
        // in the WebView as usual.
        if (UriClassifier.isTrustedHost(uri, context) && UriClassifier.isPdfLink(uri, context) ) {
            container.openUrl(uri.toString())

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
