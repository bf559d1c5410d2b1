/*
 * Drives the account screens from the logged-in home screen against the replacement bank server's
 * data: an account's detail page, and the favourites editor, whose change home then shows. Both
 * tests tap views by their visible text through LoggedIn.tap. Each then compares the screen's
 * texts, joined by newlines in layout order, against expected substrings.
 */
package zendaza.no.melretix.modern.home.account

import android.view.View
import android.view.ViewGroup
import bankstub.BankServer
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The tall screen lets the whole list lay out, so rows far down can be tapped and read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class AccountTest {
    /**
     * Null until a test starts a server, and stop() then skips it.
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

    // An account from home shows its number, balance, actions and only its own transactions.
    @Test
    fun accountDetailsShowBalanceActionsAndItsTransactions() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.home(server!!)
        val host = bank.findViewById<ViewGroup>(R.id.menu_nav_host)!!
        // Tapping the account's name on home opens its detail page.
        LoggedIn.tap(host, "Sparekonto")
        assertEquals(R.id.account_fragment, bank.navController.currentDestination?.id)
        val shown = LoggedIn.texts(host)
        // The balance and the available amount are both 80 200,00.
        assertTrue(shown, shown.contains("80 200,00\nDisponibelt 80 200,00\nOverfør\nKontoinformasjon"))
        assertTrue(shown.contains("Overføring fra brukskonto\nSparekonto\n+5 000,00"))
        // The Vipps purchase belongs to Brukskonto, so its absence shows that the list is filtered
        // to this account.
        assertFalse(shown.contains("Vipps *Kaffe"))
    }

    // The edit screen lists favourites and the other accounts; a tap makes BSU a favourite,
    // which home then shows.
    @Test
    fun editFavouritesAddsAnAccountToHome() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.home(server!!)
        val host = bank.findViewById<ViewGroup>(R.id.menu_nav_host)!!
        LoggedIn.tap(host, "Favorittkontoer", button = true)
        assertEquals(R.id.edit_accounts_fragment, bank.navController.currentDestination?.id)
        val shown = LoggedIn.texts(host)
        // Favourites are listed with their account numbers; BSU sits under Sparekontoer because it
        // is not a favourite yet.
        assertTrue(shown, shown.contains("Favoritter\nBrukskonto\n9710 00 00011\nSparekonto\n9710 00 00022"))
        assertTrue(shown.contains("Sparekontoer\nBSU\n9710 00 00033"))
        LoggedIn.tap(host, "BSU", button = true)
        // BSU now follows the existing favourites under Favoritter.
        assertTrue(LoggedIn.texts(host).contains("Favoritter\nBrukskonto\n9710 00 00011\nSparekonto\n9710 00 00022\nBSU\n9710 00 00033"))
        // Back returns to home, and the idle lets home reload before its texts are read.
        bank.onBackPressedDispatcher.onBackPressed()
        LoggedIn.idle()
        assertEquals(R.id.home_fragment, bank.navController.currentDestination?.id)
        val home = LoggedIn.texts(host)
        // Home shows BSU after Sparekonto, in the same order as the editor's favourites list.
        assertTrue(home, home.contains("Favorittkontoer\nBrukskonto\n12 450,50\nSparekonto\n80 200,00\nBSU\n25 000,00\n25 000,00\nAlle kontoer"))
    }
}
