/*
 * Copies the system font scale into the shared web view's text zoom after each page finishes
 * loading; the other callbacks keep the default behaviour.
 */
package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.webkit.WebView
import screen.ScreenContainer

class FontScaleHandler(
    val container: ScreenContainer
) : WebNavigationHandler {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

    }

    private fun applyFontScale() {
        val webView = container.webView
        val fontScale = webView.context.resources.configuration.fontScale

        // At the default scale of 1 nothing is set, so any zoom set earlier stays. A scale of 1.5
        // gives 150, which is set as 151 and then 150, and toInt drops any fraction.
        if (fontScale != 1F) {
            // Percent font scale
            val fontScalePercent = (fontScale * 100).toInt();

            // Set a different zoom first, then the scaled one
            webView.settings.setTextZoom(fontScalePercent + 1);
            webView.settings.setTextZoom(fontScalePercent);
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        applyFontScale()
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }
}
