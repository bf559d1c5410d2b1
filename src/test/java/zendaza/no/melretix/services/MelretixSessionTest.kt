package zendaza.no.melretix.services

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import bankstub.BankServer
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.modern.main.LoggedIn

@RunWith(RobolectricTestRunner::class)
class MelretixSessionTest {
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

    private fun touch(bank: BankActivity) {
        val now = SystemClock.uptimeMillis()
        bank.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A touch keeps the logged-in session alive; after 19 min 50 s without one the session
    // has expired, a touch no longer revives it, and the bank screen goes back to the start.
    @Test
    fun touchKeepsAliveAndExpiryReturnsToStart() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.start(server!!) as BankActivity
        val prefs = get<UserSettings>(UserSettings::class.java)
        val session = get<MelretixSession>(MelretixSession::class.java)
        shadowOf(bank).clearNextStartedActivities()

        // Last touched 19 minutes ago: still alive, and the touch renews it.
        runBlocking { prefs.setSessionLastKeptAlive(OffsetDateTime.now().minusMinutes(19)) }
        touch(bank)
        assertTrue(runBlocking { prefs.observeSessionLastKeptAlive().first() }.isAfter(OffsetDateTime.now().minusMinutes(1)))
        assertFalse(runBlocking { session.hasExpired() })
        assertNull(AppHost.nextStarted(bank, 3000))

        // Away for 20 minutes: expired; a touch now leaves it expired and the start screen opens.
        runBlocking { prefs.setSessionLastKeptAlive(OffsetDateTime.now().minusMinutes(20)) }
        touch(bank)
        assertTrue(runBlocking { session.hasExpired() })
        assertEquals(MainActivity::class.java.name, AppHost.nextStarted(bank, 5000)?.component?.className)
    }
}
