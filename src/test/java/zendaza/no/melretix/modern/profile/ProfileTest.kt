package zendaza.no.melretix.modern.profile

import androidx.lifecycle.ViewModelProvider
import bankstub.BankServer
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.NavHostTestActivity
import zendaza.no.melretix.modern.main.clickText
import zendaza.no.melretix.modern.main.composeTexts
import zendaza.no.melretix.modern.main.waitFor
import zendaza.no.melretix.modern.web.WebViewModel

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
        val host = NavHostTestActivity.start(server, R.id.profile_fragment)
        val shown = { composeTexts(host).joinToString("\n") }
        // The header (log out, the bank's notification, its banner), then the message box with its unread count.
        assertTrue(waitFor { shown().startsWith("Logg ut\nVarsel: Du har 1 ny eFaktura\nDu har 1 ny eFaktura\nOppdater kontaktinfo\n") })
        assertTrue("Meldingsboks, 2 nye" in shown())
        val nav = host.navHost.navController
        clickText(host, "Innstillinger")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.web_fragment })
        assertEquals("https://localhost:${server.port()}/Home/Settings", nav.currentBackStackEntry?.arguments?.getString("url"))
        nav.popBackStack()
        assertTrue(waitFor { "Logg ut" in shown() })

        // Job 38: log out opens the bank's logout page in the web view.
        clickText(host, "Logg ut")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.logout_fragment })
        assertEquals("https://localhost:${server.port()}/Home/Logout", ViewModelProvider(host)[WebViewModel::class.java].getUrl().value)
    }
}
