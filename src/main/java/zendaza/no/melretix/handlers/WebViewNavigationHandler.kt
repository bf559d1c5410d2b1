/*
 * Watches each URL the web view is about to load and reports transitions: entering a task module
 * page, and coming back to a login redirect or the start path. A flag pairs each enter callback
 * with at most one leave callback. Loading is never taken over, since every path returns false.
 */
package zendaza.no.melretix.handlers

import android.webkit.WebView
import zendaza.no.melretix.helpers.UriClassifier
import screen.ScreenContainer
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

class WebViewNavigationHandler(
    var container: ScreenContainer,
    private val startUri: URI?,
    private val onEnterTask: (String) -> Unit,
    private val onLeftTask: () -> Unit,
    private val onEnterStartPage: () -> Unit
) : WebNavigationHandler {

    // True while the web view is showing a task page
    private var startPageEntered = false

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val strUrl = url ?: return false

        val uri = try { URI(strUrl) } catch (e: URISyntaxException) { return false }
        val uriPath = uri.path ?: return false

        when {

            UriClassifier.isTaskModulePage(container.asContext(), uri) -> {
                // Later task pages while the flag is set do not call onEnterTask again.
                if (!startPageEntered) {
                    startPageEntered = true
                    onEnterTask(strUrl)
                }
            }

            // The path match ignores case; a null startUri or null start path never matches.
            UriClassifier.isLoginRedirectPage(container.asContext(), uri) || uriPath.lowercase(Locale.ROOT) == startUri?.path?.lowercase(Locale.ROOT) -> {
                onEnterStartPage()

                if (startPageEntered) {
                    startPageEntered = false
                    onLeftTask()
                }
            }
        }

        return false
    }
}
