package zendaza.no.melretix.handlers

import android.content.Intent
import android.os.Looper
import bankstub.BankServer
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import zendaza.no.melretix.services.BankService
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.activities.SignActivity
import zendaza.no.melretix.modern.web.WebLogin

/** The bank web view's links, handed to its client as the web view hands them over. */
@RunWith(RobolectricTestRunner::class)
class WebLinkHandlersTest {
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

    // Bank pages load in place; outside pages ask first; native links open their screens.
    @Test
    fun linksGoWhereTheyBelong() {
        val s = AppHost.startServer(0).also { server = it }
        val bank = WebLogin.loggedInBank(s)
        val web = bank.webView
        val client = shadowOf(web).webViewClient
        val bankUrl = "https://${WebLogin.host(s)}"

        // A payment receipt loads, and the app's cached bank data is fetched anew.
        val statuses = AtomicInteger()
        val watch = CoroutineScope(Dispatchers.IO).launch { GlobalContext.get().get<BankService>().getCustomerStatus().collect { statuses.incrementAndGet() } }
        var seen = -1
        WebLogin.until { (statuses.get() > 0 && statuses.get() == seen).also { seen = statuses.get(); Thread.sleep(500) } }
        assertFalse(client.shouldOverrideUrlLoading(web, "$bankUrl/Home/Payment/Receipt?id=1"))
        WebLogin.until { statuses.get() > seen }
        watch.cancel()

        // Adding a card to a wallet: the card list's link is the app's and reaches the wallet, here the Google Pay
        // stand-in (unavailable), whose failure the app logs to the bank.
        val wallet = Regex("id=\"wallet-google\" href=\"([^\"]+)\"").find(WebLogin.page("$bankUrl/Home/Card/CardList"))!!.groupValues[1]
        assertTrue(client.shouldOverrideUrlLoading(web, wallet.replace("&amp;", "&")))
        WebLogin.until { s.log().any { "WalletNavigationHandler failed 15005: Google Pay is not available" in it } }

        // Signing with the app PIN: the signature data travels in the link.
        assertTrue(client.shouldOverrideUrlLoading(web, "sbnative://sign/?%7B%22SignatureTitle%22%3A%22Avtale%22%7D"))
        val sign = AppHost.nextStarted(bank)!!
        assertEquals(SignActivity::class.java.name, sign.component!!.className)

        // A page outside the bank: the user is asked before the browser opens it.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/news"))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val browser = AppHost.nextStarted(bank)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/news", browser.dataString)

        // The outside page the bank opens over its own: the external web view sheet.
        assertTrue(client.shouldOverrideUrlLoading(web, "sbnative://open-external-link/Home/Relegitimize?step=1"))
        WebLogin.until { bank.navController.currentDestination?.id == R.id.external_web_view_dialog_fragment }

        // Text follows the system's font scale on each page.
        bank.resources.configuration.fontScale = 1.5f
        client.onPageFinished(web, "$bankUrl/Home/Overview/Full")
        assertEquals(150, web.settings.textZoom)
    }
}
