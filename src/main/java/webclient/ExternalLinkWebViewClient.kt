/*
 * Link policy for WebViews showing external content: contact-scheme links open through
 * IntentLauncher, trusted hosts load in place, and everything else is blocked behind the leave-app
 * dialog. Unlike ContainerWebViewClient, there are no navigation handlers and no native-scheme
 * handling.
 */
package webclient

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import zendaza.no.melretix.helpers.UiHelper
import zendaza.no.melretix.helpers.UriClassifier
import zendaza.no.melretix.utils.IntentLauncher
import java.net.URI
import java.net.URISyntaxException

class ExternalLinkWebViewClient(context: Context) : BaseWebViewClient(context) {

    override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
        val url = s?.replace(" ", "+")
        val uri = try {
            URI(url)
        } catch (e: URISyntaxException) {
            // A link that cannot be parsed is still offered to the user through the dialog rather
            // than dropped.
            s?.let {
                UiHelper.showLeaveAppDialog(context, it)
            }
            return true
        }
        if (UriClassifier.isContactScheme(uri)) {
            s?.let {
                IntentLauncher.openUrl(context, it)
            }
            return true
        }
        if (UriClassifier.isTrustedHost(uri, context)) {
            return false // Open in webview
        }
        s?.let {
            UiHelper.showLeaveAppDialog(context, it)
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }
}
