package zendaza.no.melretix.modern.web

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.content.Intent
import android.webkit.CookieManager
import app.data.CookieConsent
import bankstub.BankServer
import org.koin.core.context.GlobalContext
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.Activated
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.BankActivity

/**
 * The least setup for a logged-in web view: the app's start (handshake), an activation and a PIN
 * login through the app's Core against the replacement server, then BankActivity's intent as the
 * login screen builds it.
 */
object WebLogin {
    const val PIN = "1357"

    fun host(server: BankServer) = "localhost:${server.port()}"

    /** Runs the app's start, activates customer 10001 and logs in (session started): the web login token. */
    fun login(server: BankServer): String {
        val app = RuntimeEnvironment.getApplication()
        AppHost.pointHostsAt(host(server))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        AppHost.follow(AppHost.launch()) // handshake -> onboarding
        val core = Activated.activate(server, PIN, customer = "10001")
        return runBlocking { core.authenticateAsync(PIN).also { GlobalContext.get().get<MelretixSession>().renewSession() } }
    }

    /** Runs the main looper until [done] holds (or fails after 20 s). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The shown view whose text is the string [text] exactly (waits for it). */
    fun <T : TextView> view(activity: Activity, text: Int): T {
        val views = ArrayList<View>()
        until {
            activity.window.decorView.findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT)
            views.removeAll { !it.isShown || (it as TextView).text.toString() != activity.getString(text) }
            views.isNotEmpty()
        }
        @Suppress("UNCHECKED_CAST")
        return views.first() as T
    }

    fun click(activity: Activity, text: Int) = view<TextView>(activity, text).performClick()

    /**
     * Logged in with consent given and the welcome sheet seen (as after the first run), BankActivity started as the login
     * screen starts it, and the web view's login redirect to the overview handed to its client.
     */
    fun loggedInBank(server: BankServer): BankActivity {
        val token = login(server)
        val settings = GlobalContext.get().get<UserSettings>()
        runBlocking { settings.setCookieConsent(CookieConsent(true, System.currentTimeMillis(), true, true, true)); settings.setHasSeenWelcomeMessage(true) }
        val bank = AppHost.start(bankIntent(server, token)) as BankActivity
        webViewLoads(bank.intent.getStringExtra("initialUrl")!!)
        shadowOf(bank.webView).webViewClient.shouldOverrideUrlLoading(bank.webView, "https://${host(server)}/Home/Overview/Full")
        until { bank.isWebViewLoggedIn() }
        return bank
    }

    /** BankActivity's intent as AuthenticateActivity.handleLoginSuccess builds it. */
    fun bankIntent(server: BankServer, token: String): Intent =
        Intent(RuntimeEnvironment.getApplication(), BankActivity::class.java)
            .putExtra("initialUrl", "https://${host(server)}/Authentication/JwtLogin?token=$token&appVersion=7.0.4#cmsBaseUri=${host(server)}")

    /** The web view's part of loading the JwtLogin URL: the session cookie it is given. */
    fun webViewLoads(url: String) {
        val (_, cookie) = get(url)
        cookie?.let { CookieManager.getInstance().setCookie(url, it) }
    }

    /** A bank page's text as the web view fetches it: with the cookies it holds for [url]. */
    fun page(url: String): String = (URL(url).openConnection() as HttpURLConnection)
        .apply { CookieManager.getInstance().getCookie(url)?.let { setRequestProperty("Cookie", it) } }.inputStream.bufferedReader().readText()

    private fun get(url: String): Pair<String, String?> {
        val c = URL(url).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        return body to c.getHeaderField("Set-Cookie")?.substringBefore(";")
    }
}
