package zendaza.no.melretix.modern.profile

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.widget.Toolbar
import bankstub.BankServer
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.LoggedIn
import zendaza.no.melretix.modern.main.clickText
import zendaza.no.melretix.modern.main.composeTexts
import zendaza.no.melretix.modern.main.waitFor
import zendaza.no.melretix.modern.authentication.AuthenticateActivity
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.utils.AsyncResult
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/** The profile menu from the toolbar, and its log out. The screen is tall enough to show the whole header. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class ProfileTest {
    private lateinit var server: BankServer

    companion object {
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun profileThenLogout() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val host = LoggedIn.home(server)
        LoggedIn.webViewFollowsLogin(host)
        host.findViewById<Toolbar>(R.id.bank_toolbar)!!.menu.findItem(R.id.menu_option_profile).actionView!!.performClick()
        val shown = { composeTexts(host).joinToString("\n") }
        // The header (the customer's name, the bank's record of the log-in before, which is this one as it is the
        // customer's first, log out, the bank's notifications, its banner), then the message box with its unread count.
        val header = Regex("Kari Nordmann\nSist innlogget \\d\\d\\.\\d\\d\\.\\d{4} kl \\d\\d:\\d\\d med App-kode\nLogg ut\n" +
                "Varsel: Du har 1 ny eFaktura\nDu har 1 ny eFaktura\nVarsel: Slå på varsler for appen\nSlå på varsler for appen\nOppdater kontaktinfo\n")
        assertTrue(waitFor { header.containsMatchIn(shown()) })
        assertTrue("Meldingsboks, 2 nye" in shown())
        // A notification that leads to the settings page opens the app's page in the system settings.
        clickText(host, "Slå på varsler for appen")
        val appSettings = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        assertEquals("package:${host.packageName}", appSettings.dataString)
        val nav = host.navController
        clickText(host, "Innstillinger")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.web_fragment })
        assertEquals("https://localhost:${server.port()}/Home/Settings", nav.currentBackStackEntry?.arguments?.getString("url"))
        host.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.profile_fragment })

        // Log out loads the bank's logout page in the web view and ends the session on the device too: the
        // bank's API refuses what the app asks next (no old token); the page's link opens the start, then the log-in screen.
        clickText(host, "Logg ut")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.logout_fragment })
        val logout = shadowOf(host.webView).lastLoadedUrl
        assertEquals("https://localhost:${server.port()}/Home/Logout", logout)
        val accounts = CoroutineScope(Dispatchers.IO).async { get<BankService>(BankService::class.java).getAccounts() }
        assertTrue(waitFor { accounts.isCompleted } && runBlocking { accounts.await() } is AsyncResult.Failure)
        val link = Regex("id=\"start\" href=\"([^\"]+)\"").find(URL(logout).readText())!!.groupValues[1]
        assertTrue(host.webView.webViewClient.shouldOverrideUrlLoading(host.webView, link))
        val start = shadowOf(host).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, start.flags)
        assertTrue(AppHost.follow(AppHost.start(start)) is AuthenticateActivity)
    }
}
