/*
 * Opens detail pages from the logged-in home feed against the replacement bank server: a
 * transaction from the transactions tab, and categories from the categories tab. Each test checks
 * the toolbar title and then the screen's texts, joined by newlines in layout order.
 */
package zendaza.no.melretix.modern.home.transaction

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
 * The tall screen lets the feed and the detail lists lay out completely.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TransactionDetailsTest {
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

    // A transaction from the home feed shows its amount, text, type and account.
    @Test
    fun transactionFromFeedShowsItsDetails() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.home(server!!)
        val host = bank.findViewById<ViewGroup>(R.id.menu_nav_host)!!
        // Selects the feed's transactions tab first, so the Vipps row being tapped is in the
        // transaction list.
        LoggedIn.tap(host, "Transaksjoner")
        LoggedIn.tap(host, "Vipps *Kaffe")
        assertEquals(R.id.transaction_details_fragment, bank.navController.currentDestination?.id)
        assertTrue(LoggedIn.texts(bank.findViewById<View>(R.id.bank_toolbar)!!).startsWith("Vipps *Kaffe\n"))
        val shown = LoggedIn.texts(host)
        // The amount comes first, then each value followed by its label: description, type and the
        // source account with its number.
        assertTrue(shown, shown.contains("-129,00\nVipps *Kaffe\nBeskrivelse\nVarekjøp\nType\nBrukskonto (9710 00 00011)\nFra konto"))
    }

    // A category from the home feed's categories tab shows its spending over the last 30 days against
    // the period before (less spent reads "mindre", more "mer"); one without sub-categories lists its transactions of both periods.
    @Test
    fun categoryFromFeedShowsItsSpending() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.home(server!!)
        val host = bank.findViewById<ViewGroup>(R.id.menu_nav_host)!!
        // Switches the feed to the categories tab before tapping a category in it.
        LoggedIn.tap(host, "Kategorier")
        LoggedIn.tap(host, "Mat og drikke")
        assertEquals(R.id.category_details_fragment, bank.navController.currentDestination?.id)
        assertTrue(LoggedIn.texts(bank.findViewById<View>(R.id.bank_toolbar)!!).startsWith("Mat og drikke\n"))
        val shown = LoggedIn.texts(host)
        // Worked example: 129,00 spent now and 2 081,40 kr less than before means 2 210,40 was
        // spent in the previous 30 days.
        assertTrue(shown, shown.startsWith("-129,00\n2 081,40 kr mindre enn forrige periode\nSiste 30 dager"))
        bank.onBackPressedDispatcher.onBackPressed()
        LoggedIn.idle()
        // After going back, the tap on "Bolig" opens the category without sub-categories.
        LoggedIn.tap(host, "Bolig")
        val leaf = LoggedIn.texts(host)
        // Worked example: 13 199,00 spent now and 749,00 kr more means 12 450,00 was spent in the
        // previous period.
        assertTrue(leaf, leaf.startsWith("-13 199,00\n749,00 kr mer enn forrige periode\nSiste 30 dager\nHusleie\n"))
        // The transactions of both periods are listed; the earlier ones are marked "Forrige
        // Periode".
        assertTrue(leaf, leaf.contains("Strøm\n") && leaf.contains("-749,00\nForrige Periode\nHusleie\n"))
    }
}
