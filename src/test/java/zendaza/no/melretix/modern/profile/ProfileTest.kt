package zendaza.no.melretix.modern.profile

import androidx.appcompat.widget.Toolbar
import bankstub.BankServer
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.LoggedIn
import zendaza.no.melretix.modern.main.clickText
import zendaza.no.melretix.modern.main.composeTexts
import zendaza.no.melretix.modern.main.waitFor
import zendaza.no.melretix.services.MelretixService

/** Job 37: the profile menu from the toolbar; Job 38: its log out. */
@RunWith(RobolectricTestRunner::class)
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
        // The header (the customer's name, log out, the bank's notification, its banner), then the message box with its unread count.
        assertTrue(waitFor { shown().startsWith("Kari Nordmann\nLogg ut\nVarsel: Du har 1 ny eFaktura\nDu har 1 ny eFaktura\nOppdater kontaktinfo\n") })
        assertTrue("Meldingsboks, 2 nye" in shown())
        val nav = host.navController
        clickText(host, "Innstillinger")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.web_fragment })
        assertEquals("https://localhost:${server.port()}/Home/Settings", nav.currentBackStackEntry?.arguments?.getString("url"))
        host.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.profile_fragment })

        // Job 38: log out loads the bank's logout page in the web view and drops the session's API client;
        // the app stays on that page (nothing opens the start screen).
        val service = get<MelretixService>(MelretixService::class.java)
        val client = service.getClient()
        clickText(host, "Logg ut")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.logout_fragment })
        assertEquals("https://localhost:${server.port()}/Home/Logout", shadowOf(host.webView).lastLoadedUrl)
        assertNotSame(client, service.getClient())
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
