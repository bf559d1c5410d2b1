package zendaza.no.melretix.utils

import android.webkit.CookieManager
import android.webkit.WebView

/** Set-up shared by the app's web views. */
object WebViewUtils {
    /** Drops the cached pages and files, so the web view loads the bank's pages fresh. */
    fun clearCache(webView: WebView) {
        webView.clearCache(true)
    }

    /** Lets the web view send the cookies of the bank's other hosts. */
    fun setup(webView: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }
}
