/*
 * Opens the transaction filter from the logged-in home screen, against the replacement bank
 * server, and checks its default choices and the transactions it lists. The screen's texts are
 * read in layout order, joined by newlines, and compared by prefix and substring.
 */
package zendaza.no.melretix.modern.filter

import android.view.View
import android.view.ViewGroup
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
import org.robolectric.annotation.Config
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.LoggedIn

/**
 * The 3000dp-tall screen lets the filter's list lay out all of its rows, so their texts can be
 * read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class FilterTest {
    /**
     * Null until the test starts a server, and stop() then skips it.
     */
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

    // The feed's filter button opens the filter with all accounts over the last 7 days, and
    // both legs of a transfer between the customer's accounts.
    @Test
    fun filterListsTheLastWeekOnAllAccounts() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.home(server!!)
        val host = bank.findViewById<ViewGroup>(R.id.menu_nav_host)!!
        // The tap goes to the button under the "Siste transaksjoner" heading, not to the heading
        // text itself.
        LoggedIn.tap(host, "Siste transaksjoner", button = true)
        assertEquals(R.id.filter_fragment, bank.navController.currentDestination?.id)
        assertEquals("Filtrer transaksjoner", LoggedIn.texts(bank.findViewById<View>(R.id.bank_toolbar)!!))
        val shown = LoggedIn.texts(host)
        assertTrue(shown, shown.startsWith("Alle\nSiste 7 dager\nAlle\nI går\nVipps *Kaffe"))
        // A transfer between the customer's own accounts shows as two rows, -5 000,00 out and +5
        // 000,00 in, and each row names both accounts.
        assertTrue(shown.contains("Overføring til sparekonto\nBrukskonto\nSparekonto\n-5 000,00\nOverføring fra brukskonto\nBrukskonto\nSparekonto\n+5 000,00"))
    }
}
