package zendaza.no.melretix.modern.profile

import androidx.lifecycle.ViewModelProvider
import bankstub.BankServer
import headeritems.LogoutItem
import headeritems.NotificationItem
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
        val profile = host.navHost.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val state = { ViewModelProvider(profile)[ProfileViewModel::class.java].getUiState().value }
        assertTrue(waitFor { state().sections.size == 3 && state().headerItems.any { it is NotificationItem } })
        assertTrue("Logg ut" in composeTexts(host))
        assertEquals("Du har 1 ny eFaktura", state().headerItems.filterIsInstance<NotificationItem>().single().text)
        val messageBox = state().sections[0].items[0]
        assertEquals("Meldingsboks" to 2, messageBox.title to messageBox.badge)
        assertEquals(listOf("Chat", "Ring 00 00 00 00", "Spørsmål og svar"), state().sections[1].items.map { it.title })

        // Job 38: log out opens the bank's logout page in the web view.
        state().headerItems.filterIsInstance<LogoutItem>().single().onClick()
        assertTrue(waitFor { host.navHost.navController.currentDestination?.id == R.id.logout_fragment })
        assertEquals("https://localhost:${server.port()}/Home/Logout", ViewModelProvider(host)[WebViewModel::class.java].getUrl().value)
    }
}
