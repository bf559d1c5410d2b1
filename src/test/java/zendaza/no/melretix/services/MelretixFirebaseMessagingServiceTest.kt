package zendaza.no.melretix.services

import android.Manifest
import android.os.Looper
import bankstub.BankServer
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class MelretixFirebaseMessagingServiceTest {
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

    // Job 15: Firebase hands the service a new token after login; the bank then holds it for this device.
    @Test
    fun newTokenIsStoredWithTheBank() {
        server = AppHost.startServer(0)
        val activationId = ActivatedDevice.setUp(server).getActivationId()!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val service = Robolectric.buildService(MelretixFirebaseMessagingService::class.java).create().get()

        service.onNewToken("fcm-token-1")

        val end = System.currentTimeMillis() + 10000
        while (server.pushToken(activationId) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("fcm-token-1", server.pushToken(activationId))
    }
}
