package zendaza.no.melretix.modern.web

import android.view.View
import android.webkit.WebView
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
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import app.handshake.HandshakeConfigStore
import zendaza.no.melretix.modern.externalwebview.ExternalWebViewFragment
import zendaza.no.melretix.services.BankUrls

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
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

    // A task module shows as a blocking page without toolbar until the overview is
    // reached again; an external link opens the sheet with its own web view, whose close link
    // shows the bank page in the shared web view as an ordinary page.
    @Test
    fun blockingPageExternalSheetAndBankPage() {
        val s = AppHost.startServer(0).also { server = it }
        val bank = WebLogin.loggedInBank(s)
        val client = shadowOf(bank.webView).webViewClient
        val bankUrl = "https://${WebLogin.host(s)}"
        val page = { shadowOf(bank.webView).lastLoadedUrl }
        val destination = { bank.navController.currentDestination?.id }

        assertFalse(client.shouldOverrideUrlLoading(bank.webView, "$bankUrl/Home/Tasks/AmlVerification"))
        WebLogin.until { destination() == R.id.blocking_web_fragment && page() == "$bankUrl/Home/Tasks/AmlVerification" }
        assertTrue(bank.webView.isShown)
        assertFalse(bank.findViewById<View>(R.id.bank_toolbar)!!.isShown)
        assertFalse(client.shouldOverrideUrlLoading(bank.webView, "$bankUrl/Home/Overview/Full"))
        // Home, perhaps already under its sales banner or welcome sheet.
        val home = setOf(R.id.home_fragment, R.id.salesbanner_bottom_sheet, R.id.welcome_bottom_sheet)
        WebLogin.until { destination() in home && bank.findViewById<View>(R.id.bank_toolbar)!!.isShown }

        assertTrue(client.shouldOverrideUrlLoading(bank.webView, "sbnative://open-external-link/Home/Relegitimize?step=1"))
        val sheet = { bank.supportFragmentManager.findFragmentById(R.id.menu_nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<ExternalWebViewFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        WebLogin.until { sheet() != null }
        val sheetWeb = sheet()!!.findViewById<WebView>(R.id.external_webview)
        assertEquals("$bankUrl/Home/Relegitimize?step=1", shadowOf(sheetWeb).lastLoadedUrl)

        assertTrue(shadowOf(sheetWeb).webViewClient.shouldOverrideUrlLoading(sheetWeb, "sbnative://close-external-link/Home/Overview/Full"))
        WebLogin.until { destination() == R.id.web_fragment && page() == "$bankUrl/Home/Overview/Full" && bank.webView.isShown }
    }

    // The bank pages the logged-in app opens, fetched as its web view does (with the web session's cookie),
    // each with its title and the customer's data: the tabs, payment, the chat window, the relegitimization sheet
    // (the handshake's path), settings, the card list, and a menu page on the shared plain page.
    @Test
    fun appPagesShowTheirText() {
        val s = AppHost.startServer(0).also { server = it }
        val bank = WebLogin.loggedInBank(s)
        val urls = BankUrls(bank)
        val releg = "https://${WebLogin.host(s)}${HandshakeConfigStore.loadHandshakeConfig(bank)!!.relegPopupPath}"
        mapOf(urls.savingsUrl() to "<h1>Sparing</h1><p>Hei, Kari!</p><ul><li>Sparekonto", urls.transferUrl() to "<h1>Overføre</h1>",
            urls.dueTransactionsUrl() to "<li>Strøm", urls.paymentInsertUrl() to "<h1>Ny betaling</h1>", urls.chatUrl() to "<h1>Chat</h1>",
            releg to "<h1>Bekreft identiteten din</h1>", urls.settingsUrl() to "Storgata 1, 5003 Bergen",
            urls.cardListUrl() to "<li>Visa Debet **** 4321</li>", urls.minibankUrl() to "<h1>Minibank</h1>"
        ).forEach { (url, text) -> assertTrue(url, text in WebLogin.page(url)) }
    }
}
