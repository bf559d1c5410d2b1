/*
 * WebViewClient for a ScreenContainer that fans page lifecycle events out to a chain of
 * WebNavigationHandlers. For each link it decides whether the link loads in the WebView, goes to a
 * native screen, opens an external app or shows a leave-app dialog. navigationHandlers must be
 * assigned before the first callback. Error handling and restoring visibility come from
 * BaseWebViewClient through the super calls.
 */
package webclient

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.handlers.WebNavigationHandler
import zendaza.no.melretix.helpers.UiHelper
import zendaza.no.melretix.helpers.UriClassifier
import zendaza.no.melretix.utils.IntentLauncher
import java.net.URI
import browser.BrowserHost
import no.skandiabanken.R
import screen.ScreenContainer

class ContainerWebViewClient(private val container: ScreenContainer) : BaseWebViewClient(container.asContext()) {

    /**
     * Order matters: in shouldOverrideUrlLoading the first handler that returns true ends the
     * chain.
     */
    lateinit var navigationHandlers: Array<WebNavigationHandler>

    override fun doUpdateVisitedHistory(view: WebView?, s: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, s, isReload)

        // Handlers are told only when the URL parses as a URI; a null or malformed URL skips them.
        runCatching { URI(s) }.onSuccess { uri ->
            this.navigationHandlers.forEach {
                it.doUpdateVisitedHistory(view, s, isReload)
            }
        }
    }

    override fun onPageFinished(view: WebView, s: String?) {
        // Exceptions from the host's ready callback are swallowed, so handler notification and the
        // base visibility logic still run.
        try {
            (container as? BrowserHost)?.onBrowserReady()
        } catch (e: Exception) {
        }

        runCatching { URI(s) }.onSuccess { uri ->
            this.navigationHandlers.forEach {
                it.onPageFinished(view, s)
            }
        }

        super.onPageFinished(view, s)
    }

    override fun onPageStarted(view: WebView, s: String?, bitmap: Bitmap?) {
        runCatching { URI(s) }.onSuccess { uri ->
            this.navigationHandlers.forEach {
                it.onPageStarted(view, s, bitmap)
            }
        }

        super.onPageStarted(view, s, bitmap)
    }

    override fun shouldOverrideUrlLoading(view: WebView, s: String?): Boolean {
        // Spaces become '+' so URI parsing accepts them, e.g. "/search?q=a b" becomes
        // "/search?q=a+b"; links that still cannot be parsed are consumed and never load.
        val url = s?.replace(" ", "+")
        val uri = runCatching { URI(url) }.getOrNull() ?: return true

        if (UriClassifier.isWalletCardPath(uri, context)) {
            (context as? BrowserHost)?.onContentRefresh()
        }

        this.navigationHandlers.forEach { if (it.shouldOverrideUrlLoading(view, url)) return true }

        if (UriClassifier.isNativeScheme(uri, context)) {
            val host: String? = uri.host
            if (host == context.getString(R.string.authenticate_host)) {
                val intent = Intent(context, MainActivity::class.java)
                // Clear the back stack, and start as new task
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            } else if (host == context.getString(R.string.sign_host)) {
                Toast.makeText(context, "signer med pin-kode", Toast.LENGTH_LONG).show()
            }
            // Every native-scheme link is consumed, including hosts other than the two checked.
            return true
        }
        if (UriClassifier.isContactScheme(uri)) {
            s?.let {
                // The original string, spaces included, is handed on rather than the rewritten
                // one.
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

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    companion object
}
