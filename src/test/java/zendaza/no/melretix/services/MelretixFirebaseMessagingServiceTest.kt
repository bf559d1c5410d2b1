package zendaza.no.melretix.services

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import bankstub.BankServer
import com.google.firebase.messaging.RemoteMessage
import java.security.Key
import java.security.KeyFactory
import java.security.KeyFactorySpi
import java.security.KeyPairGenerator
import java.security.Provider
import java.security.Security
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.KeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.ActivatedDevice
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.models.PushMessage
import zendaza.no.melretix.modern.authentication.AuthenticateActivity

@RunWith(RobolectricTestRunner::class)
class MelretixFirebaseMessagingServiceTest {
    private var server: BankServer? = null

    companion object {
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()

        /** The bank's push-signing key can't be had: the test's key pair stands in for it. */
        val bankKey = KeyPairGenerator.getInstance("RSA").apply { initialize(4096) }.generateKeyPair()
    }

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    private fun sign(text: String) = Signature.getInstance("SHA512WITHRSA").run {
        initSign(bankKey.private)
        update(text.toByteArray())
        Base64.encodeToString(sign(), Base64.NO_WRAP)
    }

    /** What Firebase hands the service: the notification part under gcm.n.*, the data part as it is. */
    private fun receive(clickAction: String, payload: String, signature: String): Intent {
        val bundle = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Melretix")
            putString("gcm.n.body", "Godkjenn innlogging")
            putString("gcm.n.click_action", clickAction)
            putString("payload", payload)
            putString("signature", signature)
        }
        Robolectric.buildService(MelretixFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Godkjenn innlogging", shadowOf(notification).contentText)
        return shadowOf(notification.contentIntent).savedIntent
    }

    /** Taps the notification with the app's embedded bank key read as the stand-in's; returns what the screen opens. */
    private fun tap(intent: Intent): Intent? {
        Security.insertProviderAt(BankKeyProvider(), 1)
        try {
            return AppHost.nextStarted(AppHost.start(intent), 1000)
        } finally {
            Security.removeProvider("BankKey")
        }
    }

    // A signed PSD2 push shows a notification; tapping it routes the ticket on to log-in and
    // approval, an OPENURL push opens its page, and a payload that doesn't match its signature only opens the app.
    @Test
    fun signedPushRoutesTicketOrUrlAndTamperedPushIsRefused() {
        server = AppHost.startServer(0).also { ActivatedDevice.setUp(it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val payload = """{"ticketId":"T-5001","fullText":"Logg inn i nettbanken fra ny PC"}"""
        val routed = tap(receive("PSD2.PushAuthentication", payload, sign(payload)))!!
        assertEquals(MainActivity::class.java.name, routed.component?.className)
        val login = AppHost.follow(AppHost.start(routed))
        assertTrue(login is AuthenticateActivity)
        assertEquals("T-5001", (login.intent.getSerializableExtra("PUSH_MESSAGE") as PushMessage).payload?.ticketId)

        val page = """{"Url":"/Home/Overview/Full"}"""
        assertEquals("sbnative://open/Home/Overview/Full", tap(receive("OPENURL", page, sign(page)))!!.dataString)

        val refused = tap(receive("PSD2.PushAuthentication", payload.replace("T-5001", "T-6666"), sign(payload)))!!
        assertEquals(MainActivity::class.java.name, refused.component?.className)
        assertNull(refused.getSerializableExtra("PUSH_MESSAGE"))
    }

    // With the app in the background: Android shows the push itself and its tap opens the
    // click action with the data part as extras.
    @Test
    fun trayTapWithClickActionRoutesTheTicket() {
        val payload = """{"ticketId":"T-5001","fullText":"Logg inn i nettbanken fra ny PC"}"""
        val routed = tap(Intent("PSD2.PushAuthentication").putExtra("payload", payload).putExtra("signature", sign(payload)))!!
        assertEquals(MainActivity::class.java.name, routed.component?.className)
        assertEquals("T-5001", (routed.getSerializableExtra("PUSH_MESSAGE") as PushMessage).payload?.ticketId)
    }

    // Firebase hands the service a new token after login; the bank then holds it for this device.
    @Test
    fun newTokenIsStoredWithTheBank() {
        val server = AppHost.startServer(0).also { server = it }
        val activationId = ActivatedDevice.setUp(server).getActivationId()!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)

        Robolectric.buildService(MelretixFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")

        val end = System.currentTimeMillis() + 10000
        while (server.pushToken(activationId) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("fcm-token-1", server.pushToken(activationId))
    }
}

/** Reads a 4096-bit RSA public key (the app's embedded bank key) as the stand-in bank key; other keys as they are. */
class BankKeyProvider : Provider("BankKey", "1", "stand-in bank key") {
    init { put("KeyFactory.RSA", Spi::class.java.name) }

    class Spi : KeyFactorySpi() {
        private val rsa = KeyFactory.getInstance("RSA", "SunRsaSign")
        override fun engineGeneratePublic(spec: KeySpec) =
            rsa.generatePublic(spec).let { if ((it as RSAPublicKey).modulus.bitLength() == 4096) MelretixFirebaseMessagingServiceTest.bankKey.public else it }
        override fun engineGeneratePrivate(spec: KeySpec) = rsa.generatePrivate(spec)
        override fun <T : KeySpec> engineGetKeySpec(key: Key, type: Class<T>): T = rsa.getKeySpec(key, type)
        override fun engineTranslateKey(key: Key): Key = rsa.translateKey(key)
    }
}
