package zendaza.no.melretix.activities

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.hardware.biometrics.BiometricManager
import android.content.pm.PackageManager
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkManager
import java.time.Duration
import bankstub.BankServer
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import no.skandiabanken.R
import no.zendaza.app.core.Core
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import zendaza.no.melretix.modern.authentication.AuthenticateActivity
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.utils.ErrorMessage

/** Jobs 4 and 5: activating the app from onboarding, and the pause after it, against the replacement bank server. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    private var server: BankServer? = null

    companion object {
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()

        private fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * Each test is a new process to the app, but WorkManager and androidx.startup keep their instances (made
         * with an earlier test's Application) in statics; these are cleared.
         */
        private fun <T : android.view.View> Activity.view(id: Int): T = findViewById<T>(id)!!

        /** The page the WebView on screen was asked to load, as the server serves it; and its link [id], tapped. */
        private fun tapLink(activity: Activity, id: String, query: String = ""): String {
            val web = activity.view<WebView>(R.id.webviewer)
            val page = URL(shadowOf(web).lastLoadedUrl + query).readText()
            val href = Regex("id=\"$id\" href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
            @Suppress("DEPRECATION")
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, href)
            idle()
            return page
        }

        /**
         * Brings the app from the launcher to "activated" as a user does (server running, hosts pointed at it):
         * onboarding, terms, activation page, code, device name, PIN twice, notifications, biometrics (if offered).
         * [code]: what the user types (null: the code the page shows). Returns the activation screen showing the
         * success page, or one that has started the error screen.
         */
        fun activate(customer: String = "01017012345", pin: String = "1357", biometrics: Boolean = false, code: String? = null): ActivateAppActivity {
            DeviceKeyStore.install()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            val onboarding = AppHost.follow(AppHost.launch())
            onboarding.view<Button>(R.id.activate_button).performClick()
            val activation = AppHost.follow(onboarding) as ActivateAppActivity
            idle()
            tapLink(activation, "accept")
            // The activation page, filled in with the customer's number, shows the code the SMS would bring.
            val page = tapLink(activation, "activate", "?customer=$customer")
            activation.view<EditText>(R.id.inputField1).setText(code ?: Regex("id=\"code\"[^>]*>(\\d{8})<").find(page)!!.groupValues[1])
            activation.view<Button>(R.id.ok_button_activation).performClick()
            idle()
            // The device name as offered.
            activation.view<Button>(R.id.ok_button_activation).performClick()
            idle()
            activation.view<EditText>(R.id.inputField1).setText(pin)
            activation.view<EditText>(R.id.inputField2).setText(pin)
            activation.view<Button>(R.id.ok_button_activation).performClick()
            idle()
            if (activation.supportFragmentManager.findFragmentByTag("notificationPermissionFragment")?.isVisible == true) {
                activation.view<Button>(R.id.info_button1).performClick()
                val request = shadowOf(activation).lastRequestedPermission
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                activation.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
                idle()
            }
            if (activation.supportFragmentManager.findFragmentByTag("biometryActivationFragment")?.isVisible == true) {
                activation.view<Button>(if (biometrics) R.id.info_button1 else R.id.info_button2).performClick()
                idle()
            }
            val end = System.currentTimeMillis() + 20000
            while (activation.supportFragmentManager.findFragmentByTag("appActivatedFragment") == null
                && shadowOf(activation).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                idle()
                Thread.sleep(20)
            }
            idle()
            return activation
        }
    }

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    private fun serve(data: File = File("stubs/server/bank-data.json")) {
        server = AppHost.startServer(0, data).also { AppHost.pointHostsAt("localhost:${it.port()}") }
    }

    // From onboarding through every step to the success page; its button logs in with the new PIN.
    @Test
    fun activatesAndGoesOnToLogIn() {
        serve()
        // A phone with a fingerprint reader and a screen lock is offered biometrics.
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val activation = activate(pin = "1357", biometrics = true)
        val screen = AppHost.screenText(activation)
        assertTrue(screen.contains(activation.getString(R.string.app_activated_title)))
        assertTrue(screen.contains(activation.getString(R.string.app_activated_finger_id_text)))
        assertTrue(runBlocking { Core(activation).isDeviceActivated() })

        activation.view<Button>(R.id.info_button1).performClick()
        val login = AppHost.nextStarted(activation)!!
        assertEquals(AuthenticateActivity::class.java.name, login.component?.className)
        assertEquals("1357", login.getStringExtra("loginPinCode"))
        assertTrue(activation.isFinishing)
        // The new PIN logs in by itself.
        assertEquals(BankActivity::class.java.name, AppHost.nextStarted(AppHost.start(login))!!.component?.className)
    }

    // Error path: a code other than the one the bank sent fails the SRP exchange; the error screen shows.
    @Test
    fun wrongCodeFailsActivation() {
        serve()
        val activation = activate(code = "12345678")
        val error = AppHost.follow(activation)
        assertTrue(error is ErrorActivity)
        assertTrue(AppHost.screenText(error).contains(ErrorMessage.ActivationFailedError(error).text))
        assertTrue(activation.isFinishing)
        assertFalse(runBlocking { Core(activation).isDeviceActivated() })
    }

    // With the bank's activation pause on, logging in after activation shows the countdown instead;
    // once it has run out, a notification says so (phone locked) and the app starts over.
    @Test
    fun pauseCountsDownThenNotifies() {
        val data = File.createTempFile("bank-data", ".json").apply { deleteOnExit() }
        data.writeText(File("stubs/server/bank-data.json").readText()
            .replace("\"pauseForeignActivations\": false", "\"pauseForeignActivations\": true")
            .replace("\"activationPauseInSeconds\": 0", "\"activationPauseInSeconds\": 12"))
        serve(data)
        val app = RuntimeEnvironment.getApplication()
        AppHost.startProviders()
        val activation = activate()
        activation.view<Button>(R.id.info_button1).performClick()
        val paused = AppHost.follow(AppHost.follow(activation))
        assertTrue(paused is ActivationPausedActivity)
        idle()
        assertTrue(AppHost.screenText(paused).contains(paused.getString(R.string.activation_paused_title)))
        val timer = paused.view<TextView>(R.id.timer).text.toString()
        assertTrue(timer, timer.matches(Regex("00:00:(0[1-9]|1[0-2])")))

        shadowOf(paused.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // WorkManager goes by the wall clock, the countdown by the looper's.
        val notifications = shadowOf(paused.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 20000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals("00:00:00", paused.view<TextView>(R.id.timer).text.toString())
        assertEquals(MainActivity::class.java.name, shadowOf(paused).nextStartedActivity.component?.className)
        assertEquals(paused.getString(R.string.activation_notification_title),
            notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
