package zendaza.no.melretix.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import bankstub.BankServer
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
import zendaza.no.melretix.modern.authentication.AuthenticateActivity

/** `sbnative://` links from outside the app (a message, a web page) through AppLinkActivity. */
@RunWith(RobolectricTestRunner::class)
class AppLinkActivityTest {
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

    /**
     * Every test must call this first, because it assigns server, which stop() reads; it fails the
     * test if no matching intent appears within 20 s.
     */
    private fun link(uri: String, extra: String): Intent {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Activated.activate(server)
        val appLink: Activity = AppHost.start(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        assertTrue(appLink is AppLinkActivity)
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each poll takes the next started intent off the queue, so an intent without the
            // extra is dropped; on a match the remaining ones are cleared and the match is
            // returned.
            shadowOf(appLink).nextStartedActivity?.takeIf { it.hasExtra(extra) }?.let { shadowOf(appLink).clearNextStartedActivities(); return it }
            Thread.sleep(20)
        }
        error("AppLinkActivity started nothing with $extra")
    }

    // The handshake link's timer code goes to the bank with the app's handshake.
    @Test
    fun handshakeLinkSendsTheTimerCode() {
        val main = AppHost.start(link("sbnative://handshake/K7Q2", "timerCode"))
        assertTrue(AppHost.follow(main) is AuthenticateActivity)
        assertTrue(server.log().contains("handshake with timer code K7Q2"))
    }

    // An open link names a bank page, kept for after the login.
    @Test
    fun openLinkGoesToTheBankPageAfterLogin() {
        val main = link("sbnative://open/konto/oversikt?id=12", "DESTINATION_URL")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("https://localhost:${server.port()}/konto/oversikt?id=12", main.getStringExtra("DESTINATION_URL"))
    }

    // An open link without a query names the bare page.
    @Test
    fun openLinkWithoutQuery() {
        val main = link("sbnative://open/Home/Settings", "DESTINATION_URL")
        assertEquals("https://localhost:${server.port()}/Home/Settings", main.getStringExtra("DESTINATION_URL"))
    }
}
