/*
 * Tests SignActivity with signing data taken from the bank the way the web view would get it.
 * signInfoFromBankPage logs the device in with its PIN and exchanges the token for a web session
 * cookie. It then reads the overview page and decodes its sign link into a SignatureInfo. Each
 * test starts SignActivity with that object, presses next and types a PIN on the numpad. It then
 * polls the main looper with idleUntil until the activity finishes or shows an error.
 */
package zendaza.no.melretix.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import bankstub.BankServer
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.models.SignatureInfo

@RunWith(RobolectricTestRunner::class)
class SignActivityTest {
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

    /** The bank's overview page after web login, and its "sign with app PIN" link read as the web view's signing link is. */
    private fun signInfoFromBankPage(): SignatureInfo {
        // This assigns server before anything else, since stop() reads it after every test.
        server = AppHost.startServer(0)
        val token = runBlocking { ActivatedDevice.setUp(server).authenticateAsync(ActivatedDevice.PIN) }
        val base = "https://localhost:${server.port()}"
        // Redirects are not followed, so the Set-Cookie header is read from the JwtLogin response
        // itself.
        val login = (URL("$base/Authentication/JwtLogin?token=$token").openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        // Only name=value is kept, dropping attributes such as Path, so the cookie can be sent
        // back as a Cookie header.
        val cookie = login.getHeaderField("Set-Cookie").substringBefore(";")
        val page = (URL("$base/Home/Overview/Full").openConnection() as HttpURLConnection).apply { setRequestProperty("Cookie", cookie) }
            .inputStream.reader().readText()
        // The href is HTML-escaped in the page, so &quot; and &amp; are turned back into a quote
        // and an ampersand before URL decoding.
        val link = Regex("id=\"sign\" href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&quot;", "\"").replace("&amp;", "&")
        return Gson().fromJson(URLDecoder.decode(link, "utf-8").replace("sbnative://sign/?", ""), SignatureInfo::class.java)
    }

    /**
     * This returns silently after 10 s; callers assert the outcome themselves.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // The data to sign is shown; the app PIN signs it, the bank checks the signature, and the
    // screen hands back the page to go on to.
    @Test
    fun dataShownSignedWithPinAndNextUrlReturned() {
        val info = signInfoFromBankPage()
        val sign = AppHost.start(Intent(RuntimeEnvironment.getApplication(), SignActivity::class.java).putExtra("signInfo", info))
        val shown = shadowOf(sign.findViewById<WebView>(R.id.signinfo_web_view)).lastLoadDataWithBaseURL.data
        assertTrue(shown, shown.contains("<td><strong>Avtale</strong></td><td>Høyrentekonto</td>"))
        assertTrue(AppHost.screenText(sign).contains(sign.getString(R.string.push_access_heading_signing)))

        sign.findViewById<View>(R.id.button_next)!!.performClick()
        // Idling lets the press on next take effect, so the numpad is in place before the digits
        // are typed.
        shadowOf(Looper.getMainLooper()).idle()
        Numpad.type(sign, ActivatedDevice.PIN)
        idleUntil { sign.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sign).resultCode)
        assertTrue(shadowOf(sign).resultIntent.getStringExtra("nextUrl")!!.startsWith("/Home/Signed?ref="))
    }

    // A wrong PIN: the bank refuses the signature and the PIN screen says so; nothing is handed back.
    @Test
    fun wrongPinIsRefused() {
        val sign = AppHost.start(Intent(RuntimeEnvironment.getApplication(), SignActivity::class.java).putExtra("signInfo", signInfoFromBankPage()))
        sign.findViewById<View>(R.id.button_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Numpad.type(sign, "9999")
        val wrong = sign.getString(R.string.error_wrong_app_code_text)
        idleUntil { AppHost.screenText(sign).contains(wrong) }
        assertTrue(AppHost.screenText(sign), AppHost.screenText(sign).contains(wrong))
        assertTrue(!sign.isFinishing)
    }
}
