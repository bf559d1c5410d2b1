/*
 * Shared WebViewClient base that turns WebView load failures into error screens and keeps the
 * WebView's visibility in step with connectivity. The request-based error callback keeps only
 * main-frame loads and forwards them to the code-based overload. That overload picks an
 * ErrorMessage and passes it to handleError. Timeouts and lookup failures hide the WebView, and
 * onPageFinished shows it again once the device is connected. SSL errors open ErrorActivity and
 * then cancel the load.
 */
package webclient

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import zendaza.no.melretix.activities.ErrorActivity
import zendaza.no.melretix.helpers.ConnectivityHelper
import zendaza.no.melretix.utils.ErrorMessage
import java.net.URL
import no.skandiabanken.R
import contracts.ErrorContract.ErrorHandlerHost

abstract class BaseWebViewClient(val context: Context) : WebViewClient() {

    override fun onPageFinished(view: WebView, s: String?) {
        // Setting visibility to view
        if (ConnectivityHelper.isConnected(context) && view != null && view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
        }
        super.onPageFinished(view, s)
    }

    /**
     * The host's errorLauncher is used when the context implements ErrorHandlerHost; if that
     * launch throws, the failure is only logged and no error screen appears.
     */
    private fun handleError(message: ErrorMessage) {
        val ctx = context
        if (ctx is ErrorHandlerHost) {
            try {
                ctx.errorLauncher.launch(message)
            } catch (e: Exception) {
                Log.d(TAG, "Unable to handle error ${message.javaClass.simpleName} due to ${e.message}")
            }
        } else {
            ctx.startActivity(ErrorActivity.createIntent(ctx, message))
        }
    }

    override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
        // Subresource failures such as images or scripts are ignored, so only a failed main page
        // can lead to an error screen.
        if (!req.isForMainFrame) return
        val errorCode: Int = rerr.errorCode
        val description: String = rerr.description.toString()
        val failingUrl: String = req.url.toString()
        onReceivedError(view, errorCode, description, failingUrl)
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, er: SslError) {
        val intent = Intent(context, ErrorActivity::class.java)
        intent.putExtra("error", ErrorMessage.GenericError(context))
        context.startActivity(intent)
        // Cancelling aborts the load instead of proceeding past the certificate problem.
        handler.cancel()
    }

    override fun onReceivedError(view: WebView, i: Int, description: String, failingUrl: String) {
        val message = when (i) {
            ERROR_TIMEOUT,
            ERROR_HOST_LOOKUP -> {
                view.visibility = View.GONE
                // Offline gives the network error; when still connected the WebView stays hidden
                // and no screen is shown.
                if (!ConnectivityHelper.isConnected(context)) {
                    ErrorMessage.NetworkError(context)
                } else {
                    null
                }
            }
            ERROR_CONNECT -> {
                val host = URL(failingUrl).host
                val trustedHosts = context.resources.getStringArray(R.array.trusted_hosts)
                var trusted = false
                trustedHosts.forEach { if (host.contains(it)) trusted = true }
                if (trusted) ErrorMessage.GenericError(context) else null
            }
            ERROR_UNKNOWN -> {
                // Ignore
                null
            }
            else -> ErrorMessage.GenericError(context)
        }
        if (message != null) {
            handleError(message)
        }
    }

    companion object {
        private val TAG = BaseWebViewClient::class.java.simpleName
    }
}
