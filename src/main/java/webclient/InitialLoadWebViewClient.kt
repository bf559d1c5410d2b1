/*
 * Lets the first navigation passed to shouldOverrideUrlLoading load in the WebView and blocks
 * every later one, per instance, with no reset.
 */
package webclient

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView

class InitialLoadWebViewClient(context: Context) : BaseWebViewClient(context) {

    private var firstLoad = true

    override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
        if (firstLoad) {
            firstLoad = false
            return false
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }
}
