package zendaza.no.melretix.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import bankstub.BankServer
import java.net.URL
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
import zendaza.no.melretix.models.ApsCategory
import zendaza.no.melretix.models.PushMessage
import zendaza.no.melretix.models.PushMessagePayload

@RunWith(RobolectricTestRunner::class)
class PushAuthenticationActivityTest {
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

    /** A logged-in device opening the push of ticket T-5001, as the push notification or login hands it on. */
    private fun openPush(biometrics: Boolean = false): Activity {
        server = AppHost.startServer(0).also { ActivatedDevice.setUp(it, biometrics = biometrics) }
        val message = PushMessage("Melretix", null, ApsCategory.PSD2AUTHENTICATION, PushMessagePayload("T-5001", null, null), "", "")
        val push = AppHost.start(Intent(RuntimeEnvironment.getApplication(), PushAuthenticationActivity::class.java).putExtra("PUSH_MESSAGE", message))
        waitFor(push, "Logg inn i nettbanken fra ny PC")
        return push
    }

    private fun waitFor(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + 10000
        while (!AppHost.screenText(activity).contains(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(AppHost.screenText(activity), AppHost.screenText(activity).contains(text))
    }

    private fun ticketActive() = URL("https://localhost:${server.port()}/exec.authenticationsupport/api/anonymous/v1/AuthenticationMobilePush/T-5001/Active").readText()

    // The ticket's document text from the bank is shown; approving it with the app PIN
    // stamps the ticket at the bank and shows it approved.
    @Test
    fun documentTextApprovedWithPin() {
        val push = openPush()
        assertTrue(AppHost.screenText(push).contains(push.getString(R.string.push_access_heading)))
        push.findViewById<View>(R.id.button_next)!!.performClick()
        Numpad.type(push, ActivatedDevice.PIN)
        waitFor(push, push.getString(R.string.push_access_approved_heading))
        assertEquals("false", ticketActive())
    }

    // With biometrics: after the user cancels the prompt, the numpad's left key is the biometric key
    // (no '⌫') and one press opens the prompt again.
    @Test
    fun cancelledPromptLeavesTheBiometricKey() {
        Fingerprint.phone()
        val push = openPush(biometrics = true)
        push.findViewById<View>(R.id.button_next)!!.performClick()
        Fingerprint.cancel()
        val key = push.findViewById<Button>(R.id.num_slett)!!
        assertEquals("", key.text.toString())
        key.performClick()
        assertTrue(Fingerprint.prompted())
    }

    // Cancelling withdraws the ticket at the bank and says so.
    @Test
    fun cancelWithdrawsTheTicket() {
        val push = openPush()
        push.findViewById<View>(R.id.button_cancel)!!.performClick()
        waitFor(push, push.getString(R.string.push_access_cancelled_heading))
        assertEquals("false", ticketActive())
    }

    // From the bank's web page ("approve with app"): the ticket is approved with the PIN and the
    // screen hands the web view back the page's callback.
    @Test
    fun webSignCallbackGetsNextUrl() {
        server = AppHost.startServer(0).also { ActivatedDevice.setUp(it) }
        val push = AppHost.start(Intent(RuntimeEnvironment.getApplication(), PushAuthenticationActivity::class.java)
            .putExtra("signCallback", "/Home/SignCallback").putExtra("ticketId", "T-5001"))
        waitFor(push, push.getString(R.string.push_access_heading_signing))
        push.findViewById<View>(R.id.button_next)!!.performClick()
        Numpad.type(push, ActivatedDevice.PIN)
        val end = System.currentTimeMillis() + 10000
        while (!push.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("https://localhost:${server.port()}/Home/SignCallback?is_cancelled=false", shadowOf(push).resultIntent.getStringExtra("nextUrl"))
        assertEquals("false", ticketActive())
    }

    // A wrong PIN is refused by the bank: the PIN screen says so and the ticket stays open.
    @Test
    fun wrongPinIsRefused() {
        val push = openPush()
        push.findViewById<View>(R.id.button_next)!!.performClick()
        Numpad.type(push, "9999")
        waitFor(push, push.getString(R.string.push_pin_error_message))
        assertEquals("true", ticketActive())
    }
}
