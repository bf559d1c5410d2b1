package zendaza.no.melretix.modern.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import bankstub.BankServer
import environment.DomainResolver
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.ComponentDialog
import org.robolectric.shadows.ShadowDialog
import no.skandiabanken.R
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.services.BankUrls
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.Activated
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.activities.OnBoardActivity
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import app.data.CookieConsent

/**
 * The shortest way to a logged-in app: start it from the launcher (handshake), activate and log in with
 * the core against the replacement server, then open BankActivity as AuthenticateActivity.handleLoginSuccess does.
 */
object LoggedIn {
    const val PIN = "1357"

    /** [goTo]: a bank page path to open after login, handed on as AuthenticateActivity does for a DESTINATION_URL. */
    fun start(server: BankServer, customer: String = "01017012345", goTo: String? = null, seenWelcome: Boolean = true): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        check(AppHost.follow(AppHost.launch()) is OnBoardActivity)
        val core = Activated.activate(server, PIN, customer = customer)
        val token = runBlocking {
            // A customer who accepted the cookies (and, unless [seenWelcome] is false, saw the welcome sheet) on an earlier visit.
            get<UserSettings>(UserSettings::class.java).setCookieConsent(CookieConsent(true, System.currentTimeMillis(), true, true, true))
            get<UserSettings>(UserSettings::class.java).setHasSeenWelcomeMessage(seenWelcome)
            core.authenticateAsync(PIN).also { get<MelretixSession>(MelretixSession::class.java).renewSession() }
        }
        val host = DomainResolver().getBankHost(app)
        val intent = Intent(app, BankActivity::class.java).putExtra("initialUrl",
            "https://$host/Authentication/JwtLogin?token=$token&appVersion=7.0.4${goTo?.let { "&goTo=$it" } ?: ""}#cmsBaseUri=${DomainResolver().getEpiHost(app)}")
        goTo?.let { intent.putExtra("deepLinkUrl", "https://$host$it") }
        return AppHost.start(intent).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** Logged in, on home, the home sales banner closed with the system's back. */
    fun home(server: BankServer): BankActivity {
        val bank = start(server) as BankActivity
        idle()
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        idle()
        return bank
    }

    /** Taps the row (or the button beside the title) that shows [text] under [host], and lets the screen settle. */
    fun tap(host: View, text: String, button: Boolean = false) {
        var v: View = ArrayList<View>().also { host.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { (it as? TextView)?.text?.toString() == text }
        if (button) v = (0 until (v.parent as ViewGroup).childCount).map { (v.parent as ViewGroup).getChildAt(it) }.first { it is ImageButton }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The texts shown under [view], one a line. */
    fun texts(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotBlank() }.joinToString("\n")
        else -> ""
    }

    /** The web view's part: the server redirects the login page on, and the web view reports that to its client. */
    fun webViewFollowsLogin(bank: BankActivity) {
        val login = URL(shadowOf(bank.webView).lastLoadedUrl)
        val next = (login.openConnection() as HttpsURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        bank.webView.webViewClient.shouldOverrideUrlLoading(bank.webView, URL(login, next).toString())
        shadowOf(Looper.getMainLooper()).idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class BankActivityTest {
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

    private fun idle() = LoggedIn.idle()

    private fun toolbarTitle(bank: BankActivity) = LoggedIn.texts(bank.findViewById<View>(R.id.bank_toolbar)!!)

    // After login the shell shows home with its toolbar title, the five tabs and the profile
    // badge (unread notifications and messages); a tab opens its bank page in the shared web view;
    // back returns to home, and back on home leaves for the start screen.
    @Test
    fun shellShowsHomeTabsAndProfileBadge() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.start(server!!) as BankActivity
        LoggedIn.webViewFollowsLogin(bank)
        idle()
        // The home sales banner opens over home first; the system's back closes it.
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.home_fragment, bank.navController.currentDestination?.id)
        // Title and the profile badge: two unread notifications for the profile menu and one new message.
        assertEquals("Hjem\n3", toolbarTitle(bank))
        assertEquals("Hjem\nSparing\nOverføre\nForfall\nMeny", LoggedIn.texts(bank.findViewById<View>(R.id.bank_bottom_navigation)!!))

        bank.findViewById<View>(R.id.save_fragment)!!.performClick()
        idle()
        assertEquals(R.id.save_fragment, bank.navController.currentDestination?.id)
        assertEquals("Sparing\n3", toolbarTitle(bank))
        assertTrue((bank.webView.parent as View).isShown)
        assertEquals(BankUrls(bank).savingsUrl(), shadowOf(bank.webView).lastLoadedUrl)

        bank.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.home_fragment, bank.navController.currentDestination?.id)
        bank.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(bank).nextStartedActivity.component?.className)
    }

    // A bank page asked for before login (AppLinkActivity -> DESTINATION_URL -> AuthenticateActivity's
    // deepLinkUrl and goTo) opens as its native tab once the web view's login lands on it; no sales banner then.
    @Test
    fun deepLinkToDueOpensDueTab() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.start(server!!, goTo = "/Home/DueTransactions") as BankActivity
        LoggedIn.webViewFollowsLogin(bank)
        idle()
        assertEquals(R.id.due_fragment, bank.navController.currentDestination?.id)
    }
}
