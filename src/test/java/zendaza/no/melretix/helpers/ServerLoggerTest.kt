/*
 * Checks that removing a home-screen balance widget sends both a log line and an activity record
 * to the replacement bank server. The test starts the server and points the app's hosts at it,
 * then runs the app's start so the handshake has run. It then gets an API token from the server
 * with a client-credentials request, stores it where the login keeps it, and broadcasts the
 * widget-deleted intent. Finally it polls the server's log until two entries have arrived or 20
 * seconds have passed, and checks the text of both.
 */
package zendaza.no.melretix.helpers

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import bankstub.BankServer
import java.net.URL
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import no.zendaza.app.core.Core
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.widget.WidgetProviderSmall

/** The app's log lines (ServerLogger) and activity records (logActivity) reach the bank. */
@RunWith(RobolectricTestRunner::class)
class ServerLoggerTest {
    private lateinit var server: BankServer

    companion object {
        /**
         * Runs once before any test in the class, so a Koin context left by another test class
         * does not clash with the one the App starts.
         */
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    // The user removes a balance widget: the log line and the activity record both reach the bank.
    @Test
    fun removingAWidgetIsLogged() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        // The app's start (its handshake tells the API hosts), then the session's API token stored as the login stores it.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        AppHost.follow(AppHost.launch())
        // The token request is a form-encoded POST to the server's root with Basic authorization
        // and grant_type=client_credentials. The access_token is cut from the JSON reply with a
        // regex, and the !! fails the test if the reply has none.
        val token = (URL("https://localhost:${server.port()}/").openConnection() as HttpsURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("widget:widget-secret".toByteArray()))
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("grant_type=client_credentials".toByteArray()) }
            Regex("\"access_token\":\"([^\"]+)\"").find(inputStream.reader().readText())!!.groupValues[1]
        }
        // Written and committed before the broadcast, so the token is already in storage when the
        // widget provider handles the deletion.
        Core(app).getStorage("tokenStorage").apply { putString("apiToken", token); commit() }
        // The widget id 7 travels in this extra and must come back in the activity record as
        // "WidgetId":"7".
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(app, WidgetProviderSmall::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))

        val end = System.currentTimeMillis() + 20000
        // Waits for two entries, the log line and the activity record, for at most 20 seconds.
        // Idling the main looper on each pass runs the work the app posted, and the 20 ms sleep
        // gives its network calls time to reach the server.
        while (server.log().size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The whole joined log is used as the assertion message, so a failure shows every entry
        // the server received.
        val log = server.log().joinToString("\n")
        assertTrue(log, log.contains("]: Android widget: Deleted"))
        assertTrue(log, log.contains("activity of 10001: ") && log.contains("\"message\":\"Delete widget\"") && log.contains("\"WidgetId\":\"7\""))
    }
}
