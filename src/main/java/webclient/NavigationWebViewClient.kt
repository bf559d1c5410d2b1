package webclient

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import zendaza.no.melretix.handlers.WebNavigationHandler
import zendaza.no.melretix.helpers.UriClassifier
import java.net.URI
import no.skandiabanken.R

/**
 * Viewclient to more elegantly handle navigation
 *
 * Navigation host forwards all navigation handling to navigation handlers
 *
 * Navigation handlers create something "call in order until navigation is handled"
 */
class NavigationWebViewClient(private val context: Context): WebViewClient() {

    /**
     * Must be assigned before the first callback. Reading a lateinit before that throws.
     */
    lateinit var navigationHandlers: Array<WebNavigationHandler>

    override fun onPageFinished(view: WebView, s: String?) {
        // Handlers are notified only when the URL parses. URI(null) and malformed strings are
        // caught by runCatching and skipped.
        runCatching { URI(s) }.onSuccess { uri ->
            this.navigationHandlers.forEach {
                it.onPageFinished(view, s)
            }
        }

        super.onPageFinished(view, s)
    }

    override fun shouldOverrideUrlLoading(view: WebView, s: String?): Boolean {
        // A null or unparseable URL is not handled here and loads in the WebView.
        val uri = runCatching { URI(s) }.getOrNull() ?: return false

        if (UriClassifier.isNativeScheme(uri, context)) {

            // the only two links we (navigation wise) can handle are:
            // - close external link
            // - Open external link

            if (uri.host == context.getString(R.string.open_external_link_host) ||
                uri.host == context.getString(R.string.close_external_link_host)
            ) {

                // Handlers are asked in order until one returns true, and the rest are skipped.
                // Only open and close external-link hosts can return true. Everything else loads
                // in the WebView.
                var externallyHandled = false;
                // we only care if someone else handled this
                for (handler in this.navigationHandlers) {
                    if (!externallyHandled) {
                        externallyHandled = handler.shouldOverrideUrlLoading(view, s)
                    }
                }

                if (externallyHandled) {
                    return true
                }
                return false
            }

            return false;
        }

        return false
    }
}
