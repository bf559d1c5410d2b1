/*
 * Implements WalletCardGateway by running JavaScript in a WebView and suspending until the
 * WebView's callback fires. setCardStatus builds a call into the page's WalletHandler with the
 * card's id, id version and both status names, then resumes once the script finishes, ignoring its
 * result. getCards calls WalletHandler.getCards and parses the returned JSON into WalletCard
 * objects, returning an empty list when parsing fails. evaluateJavascript is a WebView method, so
 * callers must resume on the WebView's thread.
 */
package zendaza.no.melretix.helpers

import android.webkit.ValueCallback
import android.webkit.WebView
import app.data.WalletCard
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WalletCardBridge(private val webView: WebView) : WalletCardGateway {

    companion object {}

    override suspend fun setCardStatus(card: WalletCard) {
        // Statuses are inserted unquoted as members of WalletCardStatus, while id and idVersion go
        // into single-quoted one-element arrays.
        val cardStatus = "melretix.plugins.card.WalletCardStatus.${card.status}"
        val samsungCardStatus = "melretix.plugins.card.WalletCardStatus.${card.samsungStatus}"
        val js = "melretix.plugins.card.WalletHandler.setCardStatus(['${card.id}'], ['${card.idVersion}'], $cardStatus, ${samsungCardStatus})"

        evaluateJavascript(js)
    }

    override suspend fun getCards(): List<WalletCard> {
        // Unlike the private helper, this calls evaluateJavascript without a try/catch, so an
        // exception thrown there propagates out of the suspend block.
        return suspendCoroutine { cont ->
            val js = "melretix.plugins.card.WalletHandler.getCards()"

            webView.evaluateJavascript(js, CardsCallback(cont))
        }
    }

    private suspend fun evaluateJavascript(js: String) {
        return suspendCoroutine { cont ->
            try {
                webView.evaluateJavascript(js, ScriptResultCallback(cont))
            } catch (err: Exception) {
                cont.resumeWithException(err)
            }
        }
    }

    private class ScriptResultCallback(private val cont: Continuation<Unit>) : ValueCallback<String> {
        /**
         * Resumes once with Unit, whatever the script returned.
         */
        override fun onReceiveValue(value: String?) = cont.resume(Unit)
    }

    private class CardsCallback(private val cont: Continuation<List<WalletCard>>) : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            try {

                // The result arrives as a JSON string literal, so stripping the outer quotes and
                // unescaping \" yields the array text. A null value fails at !! and is passed on
                // through resumeWithException.
                val result = value!!.substringAfter("\"").substringBeforeLast("\"").replace("\\\"", "\"")
                val cards: List<WalletCard> = try {
                    Gson().fromJson(result, Array<WalletCard>::class.java).toList()
                } catch (err: Exception) {
                    // Malformed JSON, or a "null" that makes toList fail, yields an empty list
                    // rather than an error.
                    emptyList()
                }

                cont.resume(cards)
            } catch (err: Exception) {
                cont.resumeWithException(err)
            }
        }
    }
}
