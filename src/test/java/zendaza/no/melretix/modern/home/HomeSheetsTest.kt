/*
 * Checks the bottom sheets the logged-in home screen opens over itself: the welcome sheet on the
 * first visit, otherwise the sales banner, and what accepting or rejecting the banner does.
 * banner() starts the server, logs in and returns the activity with the banner dialog. answered()
 * polls the server's log for the record of the user's answer. Each test starts its own server, and
 * stop() shuts it down along with Koin.
 */
package zendaza.no.melretix.modern.home

import android.app.Dialog
import android.view.View
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.modern.main.LoggedIn

@RunWith(RobolectricTestRunner::class)
class HomeSheetsTest {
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

    /** Logs in; home opens the bank's home sales banner over itself. */
    private fun banner(): Pair<BankActivity, Dialog> {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.start(server!!) as BankActivity
        LoggedIn.idle()
        assertEquals(R.id.salesbanner_bottom_sheet, bank.navController.currentDestination?.id)
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Få mer ut av sparepengene", sheet.findViewById<TextView>(R.id.title)!!.text.toString())
        return bank to sheet
    }

    /**
     * Polls for up to 5 seconds, idling 100 ms per pass, for a log line starting "banner 301
     * answered <op> by ". The tests use op 1 for accept and 2 for reject.
     */
    private fun answered(op: Int): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && server!!.log().none { it.startsWith("banner 301 answered $op by ") }) LoggedIn.idle(100)
        // Checked again after the loop, because the loop also ends on timeout; false then fails
        // the caller's assertTrue.
        return server!!.log().any { it.startsWith("banner 301 answered $op by ") }
    }

    // The first home visit after activation opens the welcome sheet; the next visit opens
    // the sales banner instead.
    @Test
    fun welcomeSheetOnFirstVisitOnly() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        // seenWelcome = false makes this the first visit after activation, so the welcome sheet
        // opens instead of the banner.
        val bank = LoggedIn.start(server!!, seenWelcome = false) as BankActivity
        LoggedIn.idle()
        assertEquals(R.id.welcome_bottom_sheet, bank.navController.currentDestination?.id)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close)!!.performClick()
        LoggedIn.idle()
        // Going home again counts as the next visit, so closing the welcome sheet must have been
        // recorded for the banner to open now.
        bank.toHome()
        LoggedIn.idle()
        assertEquals(R.id.salesbanner_bottom_sheet, bank.navController.currentDestination?.id)
    }

    // Accepting the home sales banner tells the bank and opens the banner's page in the web view.
    @Test
    fun acceptOpensBannerPageAndTellsBank() {
        val (bank, sheet) = banner()
        sheet.findViewById<View>(R.id.positive_button)!!.performClick()
        LoggedIn.idle()
        // The server's whole log is the failure message, in case the accept record never arrives.
        assertTrue(server!!.log().toString(), answered(1))
        assertEquals(R.id.web_fragment, bank.navController.currentDestination?.id)
    }

    // "Ikke nå" closes the banner back to home and the bank records the answer.
    @Test
    fun rejectClosesBannerAndTellsBank() {
        val (bank, sheet) = banner()
        assertEquals("Ikke nå", sheet.findViewById<TextView>(R.id.negative_button)!!.text.toString())
        sheet.findViewById<View>(R.id.negative_button)!!.performClick()
        LoggedIn.idle()
        // The destination is checked before waiting for the answer, so the sheet must already be
        // closed back to home.
        assertEquals(R.id.home_fragment, bank.navController.currentDestination?.id)
        assertTrue(server!!.log().toString(), answered(2))
    }
}
