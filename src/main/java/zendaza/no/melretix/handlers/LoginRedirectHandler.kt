/*
 * Watches the web view's navigations during and after login and reports the outcome through the
 * injected callbacks. Each parsed URL that has a path is appended to a history list that is never
 * cleared. The finished flag, seeded by the constructor, switches the handler from detecting
 * logout or login to sending the user home. Only a logout redirect before login finishes cancels
 * the load; every other case lets it continue.
 */
package zendaza.no.melretix.handlers

import android.graphics.Bitmap
import android.webkit.WebView
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.helpers.UriClassifier
import no.skandiabanken.R
import screen.ScreenContainer
import java.net.URI
import java.net.URISyntaxException

class LoginRedirectHandler(
    val container: ScreenContainer,
    private val onLoggedIn: (String?) -> Unit,
    private val onLoggedOut: () -> Unit,
    private val toHome: () -> Unit,
    private val startUri: URI?,
    private var finished: Boolean,
) : WebNavigationHandler {
    private val history = mutableListOf<URI>()
    /**
     * Matches, ignoring case, either a path containing authentication with a query containing
     * wsignout, or a path containing home/logout; for example /x/Authentication?a=WSignOut
     * matches.
     */
    private fun isLogoutRedirect(uri: URI): Boolean {
        if (uri.path?.lowercase()?.contains("authentication") == true &&
            uri.query?.lowercase()?.contains("wsignout") == true
        ) {
            return true
        }
        if (uri.path?.lowercase()?.contains("home/logout") == true) {
            return true
        }
        return false
    }
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url === null) return false
        val uri = try {
            URI(url)
        } catch (e: URISyntaxException) {
            return false
        }
        if (uri.path == null) return false
        history.add(uri)
        // Log out when redirected straight to a logout page before login has finished
        if (!finished && isLogoutRedirect(uri)) {
            ServerLogger().log("User was immediately logged out due to redirect to logout.", container.asContext())
            onLoggedOut.invoke()
            return true
        }

        // Go home when the old index page is reached after login
        if (finished && uri.path!!.lowercase() == "/home/") {
            toHome.invoke()
            return false
        }
        val taskModuleUri = UriClassifier.isTaskModulePage(container.asContext(), uri)
        val isLoginRedirect = UriClassifier.isLoginRedirectPage(container.asContext(), uri)
        // With a null startUri this compares a non-null path to null, so it is false.
        val isAuthenticationPage = uri.path!!.lowercase() == startUri?.path?.lowercase()

        val loggedInPath = container.asContext().getString(R.string.loggedInPath).lowercase()
        val passedLoginRedirect =
            history.any { urlItem -> urlItem.path?.lowercase() == loggedInPath }

        val isOnTaskModulePage =
            uri.path!!.lowercase().endsWith("/authentication/sts") || uri.path!!.lowercase() == "/home/"

        if (taskModuleUri ||
            isLoginRedirect ||
            isAuthenticationPage ||
            (passedLoginRedirect && !isOnTaskModulePage)
        ) {
            // Every later navigation that matches calls onLoggedIn again, because nothing here
            // checks finished first.
            finished = true

            if (isAuthenticationPage) {
                onLoggedIn.invoke(startUri?.toString())
            } else {
                onLoggedIn.invoke(null)
            }
        }

        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }

}
