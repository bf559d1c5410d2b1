/*
 * Defines the web view callbacks a navigation handler may implement; the defaults do nothing and
 * return false, so no URL load is cancelled.
 */
package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.webkit.WebView

interface WebNavigationHandler {
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?): Unit = Unit
    fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean = false
    fun onPageFinished(view: WebView, url: String?):Unit = Unit
    fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean): Unit = Unit
}
