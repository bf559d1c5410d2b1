package zendaza.no.melretix.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bankstub.BankServer
import java.io.File
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import no.skandiabanken.R
import zendaza.no.melretix.utils.ErrorMessage

/** The app's start as a user meets it, from the launcher activity, against the replacement bank server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private var server: BankServer? = null

    companion object {
        // Another test class may have left the App's Koin running.
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    private fun serve(port: Int = 0, data: File = File("stubs/server/bank-data.json")) {
        server = AppHost.startServer(port, data).also { AppHost.pointHostsAt("localhost:${it.port()}") }
    }

    private fun grantPhoneState() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)

    // Without the permission the permission screen comes first; granting it goes on to the
    // handshake and, not activated, to onboarding.
    @Test
    fun permissionThenHandshakeThenOnboarding() {
        serve()
        val permission = AppHost.follow(AppHost.launch())
        assertTrue(permission is ReadPhoneStateActivity)
        permission.findViewById<Button>(R.id.info_button1)!!.performClick()
        shadowOf(permission).nextStartedActivity // the system's permission dialog
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(permission).lastRequestedPermission.requestedPermissions[0])
        grantPhoneState()
        permission.onRequestPermissionsResult(9276, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val onboarding = AppHost.follow(AppHost.follow(permission))
        assertTrue(onboarding is OnBoardActivity)
    }

    // Version gate: a server that finds the app too old gets the outdated-app screen.
    @Test
    fun outdatedAppShowsTheErrorScreen() {
        val data = File.createTempFile("bank-data", ".json").apply { deleteOnExit() }
        data.writeText(File("stubs/server/bank-data.json").readText().replace("\"minimumAppVersion\": \"7.0.0\"", "\"minimumAppVersion\": \"99.0.0\""))
        serve(data = data)
        grantPhoneState()
        val error = AppHost.follow(AppHost.launch())
        assertTrue(error is ErrorActivity)
        assertTrue(AppHost.screenText(error).contains(error.getString(R.string.outdated_error_title)))
    }

    // With the server down the network error screen shows; its button retries the
    // handshake, which succeeds once the server is up.
    @Test
    fun networkErrorRetriesOnceTheServerIsUp() {
        val port = BankServer(0, File("stubs/server/bank-data.json"), AppHost.dir).run { start(); port().also { stop() } }
        AppHost.pointHostsAt("localhost:$port")
        grantPhoneState()
        val main = AppHost.launch()
        val errorIntent = AppHost.nextStarted(main)!!
        val error = AppHost.start(errorIntent)
        assertTrue(error is ErrorActivity)
        assertTrue(AppHost.screenText(error).contains(ErrorMessage.NetworkError(error).title))

        serve(port)
        error.findViewById<Button>(R.id.info_button1)!!.performClick()
        // Android hands the result to the screen that asked for it, or the error screen restarts the app.
        val next = shadowOf(error).nextStartedActivity?.let { AppHost.start(it) } ?: main.also {
            shadowOf(main).receiveResult(errorIntent, shadowOf(error).resultCode, shadowOf(error).resultIntent)
        }
        assertTrue(AppHost.follow(next) is OnBoardActivity)
    }

    // Onboarding offers activation, and "become customer" asks first, then opens the public web page.
    @Test
    fun onboardingActivatesOrOpensBecomeCustomerPage() {
        serve()
        grantPhoneState()
        val onboarding = AppHost.follow(AppHost.launch())
        assertEquals("Velkommen", onboarding.findViewById<TextView>(R.id.onboarding_title)!!.text.toString())
        onboarding.findViewById<Button>(R.id.activate_button)!!.performClick()
        assertEquals(ActivateAppActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)

        onboarding.findViewById<Button>(R.id.becomeCustomer_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val browser = AppHost.nextStarted(onboarding)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://localhost:${server!!.port()}" + onboarding.getString(R.string.become_customer_url), browser.dataString)
    }
}
