package zendaza.no.melretix.activities

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.net.Uri
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import bankstub.BankServer
import environment.DomainResolver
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import zendaza.no.melretix.modern.authentication.AuthenticateActivity
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.utils.ErrorMessage

/** The app's numpad (PinCodeFragment's NumpadFragment): the digits, then the right-hand button. */
object Numpad {
    private val digits = mapOf('0' to R.id.num_0, '1' to R.id.num_1, '2' to R.id.num_2, '3' to R.id.num_3, '4' to R.id.num_4,
        '5' to R.id.num_5, '6' to R.id.num_6, '7' to R.id.num_7, '8' to R.id.num_8, '9' to R.id.num_9)

    fun type(activity: Activity, pin: String) =
        (pin.map { digits.getValue(it) } + R.id.num_logg_inn).forEach { activity.findViewById<View>(it)!!.performClick() }
}

/** The fingerprint sensor as Robolectric allows it. */
object Fingerprint {
    /** A phone with a strong fingerprint sensor and a secure lock screen. */
    fun phone() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(Context.BIOMETRIC_SERVICE)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
    }

    /**
     * Runs the main looper until the biometric prompt shows, then the user's finger on the sensor: the system
     * answers the prompt's callback with the CryptoObject the app gave it, now usable (Robolectric's own
     * authenticateCurrentSessionSuccessfully answers without it, so the app would have nothing to sign with).
     */
    fun touch(activity: FragmentActivity, keyInvalidated: Boolean = false) {
        assertTrue(prompted())
        val model = ViewModelProvider(activity)[BiometricViewModel::class.java]
        val crypto = ReflectionHelpers.callInstanceMethod<androidx.biometric.BiometricPrompt.CryptoObject>(model, "getCryptoObject")
        // A key invalidated by a change of enrolled fingerprints leaves a signature that can't sign.
        val signature = if (keyInvalidated) java.security.Signature.getInstance("SHA256withECDSA") else crypto.signature!!
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        val callback = ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback")
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
            ClassParameter.from(BiometricPrompt.CryptoObject::class.java, BiometricPrompt.CryptoObject(signature)),
            ClassParameter.from(Int::class.javaPrimitiveType, BiometricManager.Authenticators.BIOMETRIC_STRONG)))
    }

    /** Runs the main looper until the biometric prompt shows (20 s at most). */
    fun prompted(): Boolean {
        val end = System.currentTimeMillis() + 20000
        while (ShadowBiometricPrompt.getCurrentPrompt() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return ShadowBiometricPrompt.getCurrentPrompt() != null
    }

    /** The user cancels the biometric prompt. */
    fun cancel() {
        assertTrue(prompted())
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Avbrutt")
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Log-in as a user meets it: from the launcher on an activated device, against the replacement bank server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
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

    private fun activatedLogin(biometrics: Boolean = false): AuthenticateActivity {
        val s = AppHost.startServer(0).also { server = it }
        AppHost.pointHostsAt("localhost:${s.port()}")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Activated.activate(s, biometrics = biometrics)
        return AppHost.follow(AppHost.launch()) as AuthenticateActivity
    }

    private fun press(activity: Activity, vararg ids: Int) = ids.forEach { activity.findViewById<View>(it)!!.performClick() }

    /** Runs the main looper until [done] holds (20 s at most). */
    private fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }


    // The PIN typed on the numpad logs in; the bank shell opens with the server's login token.
    @Test
    fun pinLogsIn() {
        val login = activatedLogin()
        assertTrue(AppHost.screenText(login).contains(login.getString(R.string.password_instruction)))
        Numpad.type(login, Activated.PIN)
        val bank = AppHost.nextStarted(login)!!
        assertEquals(BankActivity::class.java.name, bank.component?.className)
        assertTrue(bank.getStringExtra("initialUrl")!!.startsWith("https://localhost:${server!!.port()}/Authentication/JwtLogin?token="))
    }

    // Activated with biometrics, the login screen opens on the fingerprint tab; the prompt's success
    // signs the server's challenge with the device key and the bank shell opens.
    @Test
    fun fingerprintLogsIn() {
        Fingerprint.phone()
        val login = activatedLogin(biometrics = true)
        Fingerprint.touch(login)
        val bank = AppHost.nextStarted(login)!!
        assertEquals(BankActivity::class.java.name, bank.component?.className)
        assertTrue(bank.getStringExtra("initialUrl")!!.contains("Authentication/JwtLogin?token="))
    }

    // Error path: with the device key invalidated (fingerprints changed) the key is deleted and the
    // "fingerprint changed" screen shows.
    @Test
    fun invalidatedKeyShowsFingerprintChanged() {
        Fingerprint.phone()
        val login = activatedLogin(biometrics = true)
        Fingerprint.touch(login, keyInvalidated = true)
        val error = AppHost.follow(login)
        assertTrue(error is ErrorActivity)
        assertTrue(AppHost.screenText(error).contains(ErrorMessage.FingerPrintChangedError(error).title))
        assertFalse(Core(error).isBiometryEnrolled())
    }

    // From the login screen's info drawer to the biometric settings; switching on asks for the PIN and
    // enrols a new device key with the server (not on a wrong PIN), switching off deletes it.
    @Test
    fun biometricLoginOnAndOff() {
        Fingerprint.phone()
        val login = activatedLogin()
        login.findViewById<View>(R.id.finger_settings_button)!!.performClick()
        val settings = AppHost.follow(login) as AlternativeLogInSettingsActivity
        val switch = settings.findViewById<Switch>(R.id.switch_settings)!!
        val date = settings.findViewById<TextView>(R.id.activated_date_text)!!
        assertFalse(switch.isChecked)

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A wrong PIN: the bank refuses, the new key is dropped and the switch goes back off.
        Numpad.type(settings, "1111")
        assertTrue(until { date.text.startsWith("Deaktivert") })
        assertFalse(switch.isChecked)
        assertFalse(Core(settings).isBiometryEnrolled())
        Numpad.type(settings, Activated.PIN)
        assertTrue(until { date.text.startsWith("Aktivert") })
        assertTrue(switch.isChecked)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.pin_code_view)!!.visibility)
        assertTrue(Core(settings).isBiometryEnrolled())

        switch.performClick()
        assertTrue(until { date.text.startsWith("Deaktivert") })
        assertFalse(Core(settings).isBiometryEnrolled())
    }

    // The info drawer opens the Q&A and terms pages in its web view, dials the number shown and opens
    // the support site.
    @Test
    fun infoDrawerPagesAndCall() {
        val login = activatedLogin()
        val info = ArrayList<View>().also {
            login.window.decorView.findViewsWithText(it, login.getString(R.string.auth_info_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }
        info.single().performClick()
        val web = login.findViewById<WebView>(R.id.information_webview)!!
        press(login, R.id.qa_button)
        assertEquals("https://localhost:${server!!.port()}" + login.getString(R.string.qa_url), shadowOf(web).lastLoadedUrl)
        assertTrue(URL(shadowOf(web).lastLoadedUrl).readText().contains("app-kode"))
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.webview_container)!!.visibility)
        press(login, R.id.webview_close_button, R.id.app_terms_button)
        assertEquals("https://localhost:${server!!.port()}" + login.getString(R.string.terms_plain_url), shadowOf(web).lastLoadedUrl)
        assertTrue(URL(shadowOf(web).lastLoadedUrl).readText().contains("vilkår"))

        press(login, R.id.call_info_container)
        val dial = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + login.getString(R.string.auth_info_phone_number), dial.data.toString())

        // The support site: asked first, then the browser.
        press(login, R.id.webview_close_button, R.id.home_page_button)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val browser = AppHost.nextStarted(login)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://localhost:${server!!.port()}", browser.dataString)
    }

    // After too many wrong PINs the bank removes the device (HTTP 410 at the next login): the app wipes
    // its keys and storage and shows the deactivated screen, whose button leads back to activation.
    @Test
    fun deviceRemovedAtTheBankIsWipedLocally() {
        val login = activatedLogin()
        val message = login.findViewById<TextView>(R.id.message)!!
        repeat(5) {
            Numpad.type(login, "1111")
            assertTrue(until { message.text == login.getString(R.string.error_wrong_app_code_text) })
        }
        Numpad.type(login, Activated.PIN)
        val error = AppHost.start(AppHost.nextStarted(login)!!)
        assertTrue(error is ErrorActivity)
        assertTrue(AppHost.screenText(error).contains(login.getString(R.string.error_deactivated_title)))
        assertFalse(runBlocking { Core(error).isDeviceActivated() })
        // "Activate again" goes back through the start to onboarding.
        error.findViewById<Button>(R.id.info_button1)!!.performClick()
        assertTrue(AppHost.follow(AppHost.follow(error)) is OnBoardActivity)
    }
}
