/*
 * Catches native-scheme signing URLs from the web page and hands their data to the container. The
 * sign host carries a JSON payload that is parsed into SignatureInfo, and the push host carries a
 * ticket and a callback for push authentication. Both return true so the web view does not load
 * the custom URL; other URLs return false.
 */
package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import com.google.gson.Gson
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.helpers.UriClassifier
import zendaza.no.melretix.models.SignatureInfo
import no.skandiabanken.R
import screen.ScreenContainer
import java.net.URI
import java.net.URLDecoder

class SigningHandler(
    val container: ScreenContainer

) :
    WebNavigationHandler {
    private val context = container.asContext()

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {

    }

    private fun handleSignPushCallback(uri: URI) {
        if (uri.query.isNullOrEmpty()) {
            // Unlike the sign request, an empty query is only logged here, and the launch still
            // goes ahead with an empty ticket and callback.
            ServerLogger().log("Received empty signing query", context)
        }

        val parsedUrl = Uri.parse(uri.toString())

        val ticket = parsedUrl.getQueryParameter("ticket_id") ?: ""
        val signCallback = parsedUrl.getQueryParameter("sign_callback")

        // getQueryParameter has already decoded the value once, so this decodes it a second time;
        // for example %253A becomes %3A and then a colon.
        val signUri = if (signCallback != null) Uri.decode(signCallback) else ""

        container.launchPushAuthentication(ticket, signUri)
    }

    private fun handleSignRequest(uri: URI) {
        if (uri.query.isNullOrEmpty()) {
            ServerLogger().log("Received empty signing query", context)
            return
        }

        val gson = Gson()

        // The whole URL is percent-decoded and the fixed prefix is removed, leaving the JSON text;
        // malformed JSON makes fromJson throw out of this handler.
        val query = URLDecoder.decode(uri.toString(), "utf-8").replace("sbnative://sign/?", "")

        val signatureInfo = gson.fromJson(query, SignatureInfo::class.java)

        container.launchSign(signatureInfo)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // A null or malformed URL is not handled here.
        val uri = runCatching { URI(url) }.getOrNull() ?: return false

        return if (UriClassifier.isNativeScheme(uri,
                context) && uri.host == context.getString(R.string.sign_host)) {
            handleSignRequest(uri)
            true
        } else if (UriClassifier.isNativeScheme(uri,
                context) && uri.host == context.getString(R.string.sign_push_host)) {
            handleSignPushCallback(uri)
            true
        } else {
            false
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }
}
