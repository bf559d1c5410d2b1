package zendaza.no.melretix.modern.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import bankstub.BankServer
import environment.DomainResolver
import java.io.File
import java.net.URL
import java.security.Provider
import java.security.Security
import kotlinx.coroutines.runBlocking
import no.zendaza.app.core.Core
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.activities.OnBoardActivity
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import app.data.CookieConsent

/**
 * The shortest way to a logged-in app: start it from the launcher (handshake), activate and log in with
 * the core against the replacement server, then open BankActivity as AuthenticateActivity.handleLoginSuccess does.
 */
object LoggedIn {
    const val PIN = "1357"

    /** The device's key store, which Robolectric lacks: an empty in-memory one under Android's name. */
    private object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "test key store") {
        private fun readResolve(): Any = DeviceKeyStore
        init { put("KeyStore.AndroidKeyStore", "sun.security.pkcs12.PKCS12KeyStore") }
    }

    fun start(server: BankServer, customer: String = "01017012345"): Activity {
        Security.addProvider(DeviceKeyStore)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        check(AppHost.follow(AppHost.launch()) is OnBoardActivity)
        // The activation page shows the code and links on to the app's activation with its values.
        val page = URL("https://localhost:${server.port()}/Activation/App?customer=$customer").readText()
        val link = Uri.parse(Regex("id=\"activate\" href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&"))
        val token = runBlocking {
            val core = Core(app)
            core.activateAsync(link.getQueryParameter("activationId")!!, PIN, link.getQueryParameter("userIdentity")!!,
                link.getQueryParameter("activationPassword")!!, link.getQueryParameter("salt")!!,
                link.getQueryParameter("serverEphemeralPublicKey")!!, false, "Robolectric")
            // A customer who accepted the cookies on an earlier visit.
            get<UserSettings>(UserSettings::class.java).setCookieConsent(CookieConsent(true, System.currentTimeMillis(), true, true, true))
            core.authenticateAsync(PIN).also { get<MelretixSession>(MelretixSession::class.java).renewSession() }
        }
        val host = DomainResolver().getBankHost(app)
        val intent = Intent(app, BankActivity::class.java).putExtra("initialUrl",
            "https://$host/Authentication/JwtLogin?token=$token&appVersion=7.0.4#cmsBaseUri=${DomainResolver().getEpiHost(app)}")
        return AppHost.start(intent).also { shadowOf(Looper.getMainLooper()).idle() }
    }
}

@RunWith(RobolectricTestRunner::class)
class BankActivityTest {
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

    // Job 18
    @Test
    fun shellShowsHomeTabsAndProfileBadge() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.start(server!!)
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        println("SCREEN:\n" + AppHost.screenText(bank))
        println("DEST: " + (bank as BankActivity).navController.currentDestination)
        fun dump(v: android.view.View, d: String) {
            println(d + v.javaClass.simpleName + " id=" + (if (v.id > 0) bank.resources.getResourceEntryName(v.id) else "-") + " vis=" + v.visibility + " " + v.width + "x" + v.height + ((v as? android.widget.TextView)?.text?.let { " '" + it + "'" } ?: ""))
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { dump(v.getChildAt(it), d + "  ") }
        }
        dump(bank.window.decorView, "")
    }
}
