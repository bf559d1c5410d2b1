package zendaza.no.melretix.utils

import android.content.Context
import android.webkit.JavascriptInterface
import kotlinx.coroutines.runBlocking
import zendaza.no.melretix.services.DataStorePreferences
import zendaza.no.melretix.services.MelretixSession

/**
 * The page's MessageHandler. WebviewActivity's keep-alive check posts whether the web session is
 * still logged in; when it is not, the app's session is expired too, so the screen returns to login.
 */
class LoginBridge(private val context: Context) {
    @JavascriptInterface
    fun postIsLoggedIn(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            runBlocking { MelretixSession(DataStorePreferences(context)).expireSession() }
        }
    }
}
