package zendaza.no.melretix.modern.web.cookies

import android.webkit.CookieManager
import android.widget.Button
import android.widget.CompoundButton
import bankstub.BankServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.modern.web.WebLogin
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.services.appDataStore
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CookieConsentTest {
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

    // The first logged-in start asks for consent and keeps asking when the web login reaches
    // the start page; "accept all" stores it and writes the
    // consent cookie; the web page's "cookie settings" link opens the detailed choice, whose
    // saved toggles replace it.
    @Test
    fun firstRunAcceptAllThenDetailedChoiceFromTheWebPage() {
        // A fresh install: the settings store (one per test JVM) holds nothing from other tests.
        runBlocking { appDataStore(RuntimeEnvironment.getApplication()).edit { it.clear() } }
        val s = AppHost.startServer(0).also { server = it }
        val bank = AppHost.start(WebLogin.bankIntent(s, WebLogin.login(s))) as BankActivity
        WebLogin.until { bank.navController.currentDestination?.id == R.id.consent_fragment }
        assertTrue(AppHost.screenText(bank).contains(bank.getString(R.string.cookies_intro)))
        // A moment later the web login reaches the start page (overview); the consent screen stays.
        shadowOf(bank.webView).webViewClient.shouldOverrideUrlLoading(bank.webView, "https://${WebLogin.host(s)}/Home/Overview/Full")
        WebLogin.until { bank.isWebViewLoggedIn() }
        assertEquals(R.id.consent_fragment, bank.navController.currentDestination?.id)

        WebLogin.click(bank, R.string.cookies_accept_all)
        // Home (with whatever it opens over itself: on a first run the welcome sheet).
        WebLogin.until { runCatching { bank.navController.getBackStackEntry(R.id.home_fragment) }.isSuccess }
        val settings = GlobalContext.get().get<UserSettings>()
        val consent = runBlocking { settings.observeCookieConsent().first() }
        assertTrue(consent.isValid && consent.functional && consent.statistical && consent.marketing)
        val bankUrl = "https://${WebLogin.host(s)}"
        WebLogin.until { CookieManager.getInstance().getCookie(bankUrl)?.contains("cookieConsent") == true }
        assertTrue(CookieManager.getInstance().getCookie(bankUrl).contains("""cookieConsent={"statistics": true, "marketing": true, "functional": true}"""))

        // The web page's cookie settings link, as the web view hands it over.
        val client = shadowOf(bank.webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(bank.webView, "sbnative://cookie-consent/edit"))
        WebLogin.until { bank.navController.currentDestination?.id == R.id.consent_detailed_fragment }
        val marketing = WebLogin.view<CompoundButton>(bank, R.string.cookies_marketing)
        WebLogin.until { marketing.isChecked }
        marketing.performClick()
        WebLogin.view<CompoundButton>(bank, R.string.cookies_functional).performClick()
        WebLogin.click(bank, R.string.cookies_save)
        WebLogin.until { bank.navController.currentDestination?.id != R.id.consent_detailed_fragment }
        val saved = runBlocking { settings.observeCookieConsent().first() }
        assertEquals(listOf(true, false, true, false), listOf(saved.isValid, saved.functional, saved.statistical, saved.marketing))
        WebLogin.until { CookieManager.getInstance().getCookie(bankUrl).contains(""""marketing": false""") }
        assertTrue(CookieManager.getInstance().getCookie(bankUrl).contains("""cookieConsent={"statistics": true, "marketing": false, "functional": false}"""))
    }
}
