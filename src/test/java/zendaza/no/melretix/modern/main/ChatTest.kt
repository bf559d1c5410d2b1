/*
 * Runs the chat flow against a bank server started for the test. It logs in through WebLogin,
 * opens chat through the activity's ChatViewModel, then calls the JavaScript bridge object that is
 * registered on the chat web view, so each message reaches the app as a call from the page's
 * script would. The test checks the screen and the view model after each message. Koin is stopped
 * before the class and after each test, so every test builds a fresh container, and the server is
 * stopped in stop().
 */
package zendaza.no.melretix.modern.main

import android.view.View
import android.webkit.WebView
import bankstub.BankServer
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.web.WebLogin

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private var server: BankServer? = null

    companion object {
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    // The profile's "Chat" opens the chat page in its own web view; the page reports
    // through its JavaScript bridge: the agent's name shows on the bubble when minimised, and an
    // ended chat closes.
    @Test
    fun chatPageTalksToTheAppThroughItsBridge() {
        // The server is kept in the field at once, so stop() can shut it down even when a later
        // assertion fails.
        val s = AppHost.startServer(0).also { server = it }
        val bank = WebLogin.loggedInBank(s)
        // The delegate is bound to the activity's ViewModelStore, so later reads of chat show the
        // state that the bridge messages change.
        val chat by bank.viewModel<ChatViewModel>()
        chat.openChat() // the profile's "Chat" item (OpenChatEvent)

        val chatWeb = bank.findViewById<WebView>(R.id.chatWebView)!!
        // The chat page loads asynchronously, so the test waits until the shadow has recorded a
        // URL before comparing it exactly.
        WebLogin.until { shadowOf(chatWeb).lastLoadedUrl != null }
        assertEquals("https://${WebLogin.host(s)}/Home/Chat/NativeAppWindow", shadowOf(chatWeb).lastLoadedUrl)
        val bridge = shadowOf(chatWeb).getJavascriptInterface("AndroidListener") as BankActivity.ChatJsBridge
        // The view must be showing first, because the minimise message is checked as the view
        // turning hidden.
        WebLogin.until { chatWeb.isShown }

        bridge.postMessage("""{"type":"chatAgentName","value":"Kari i kundeservice"}""")
        bridge.postMessage("""{"type":"chat","value":"minimize"}""")
        // Both conditions share one wait because hiding the web view and showing the name on the
        // bubble may complete on different looper passes.
        WebLogin.until { !chatWeb.isShown && AppHost.screenText(bank).contains("Kari i kundeservice") }

        bridge.postMessage("""{"type":"chat","value":"ended"}""")
        // A null value does not pass this check, so the wait lasts until the chat is reported as
        // inactive with an explicit false.
        WebLogin.until { chat.getActive().value == false }
        assertFalse(AppHost.screenText(bank).contains("Kari i kundeservice"))
    }
}
