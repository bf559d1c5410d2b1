package zendaza.no.melretix.modern.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bankstub.BankServer
import java.net.URL
import javax.net.ssl.HttpsURLConnection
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.modern.main.LoggedIn

// A tall screen, so the whole home list is laid out at once.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HomeTest {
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

    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** A finger pulling the list down from its top. */
    private fun pullDown(bank: BankActivity, layout: SwipeRefreshLayout) {
        val at = IntArray(2).also { layout.getLocationInWindow(it) }
        val x = at[0] + layout.width / 2f
        val y = at[1] + 10f
        val t = SystemClock.uptimeMillis()
        bank.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (dy in 20..800 step 20) bank.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y + dy, 0))
        bank.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y + 800, 0))
        // Robolectric runs the spinner's animation but not the view's end callback, which starts the refresh.
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it !is RecyclerView }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    // Home lists the system message, the notifications, the accounts with their amounts and the
    // latest transactions; the categories tab sums the spending; pulling down reloads what the bank
    // has now (a favourite removed in the web bank).
    @Test
    fun homeShowsOverviewAndPullRefreshes() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val bank = LoggedIn.start(server!!) as BankActivity
        idle()
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed() // the sales banner
        idle()
        val host = bank.findViewById<ViewGroup>(R.id.menu_nav_host)!!
        val home = LoggedIn.texts(host)
        for (shown in listOf("Planlagt vedlikehold natt til søndag kl. 01–03.", "Du har 1 ny eFaktura",
                "Favorittkontoer\nBrukskonto\n12 450,50\nSparekonto\n80 200,00\nBSU\n25 000,00\n25 000,00\nKredittkort\n18 500,00\n-1 500,00\nAlle kontoer",
                "Siste transaksjoner\nTransaksjoner\nKategorier\nI går\nVipps *Kaffe\nBrukskonto\n-129,00", "Lønn desember\nBrukskonto\n+38 500,00")) {
            assertTrue(shown, home.contains(shown))
        }

        val tabs = ArrayList<View>().also { host.findViewsWithText(it, "Kategorier", View.FIND_VIEWS_WITH_TEXT) }
        (tabs.single().parent as View).performClick()
        idle()
        // 14 828,00 spent in the last 30 days against 14 660,40 in the 30 before.
        assertTrue(LoggedIn.texts(host).contains("Totalt -14 828,00 kr\n167,60 kr mer enn forrige periode\nDu har brukt mest penger på"))

        // The customer takes the savings account off the favourites in the web bank.
        val token = Core(bank).getStorage("tokenStorage").getString("apiToken")
        val remove = URL("https://localhost:${server!!.port()}/bff.nativestartpage/api/v1/accounts/2").openConnection() as HttpsURLConnection
        remove.requestMethod = "DELETE"
        remove.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(200, remove.responseCode)

        val refresh = host.getChildAt(0).let { (it as ViewGroup).getChildAt(0) } as SwipeRefreshLayout
        pullDown(bank, refresh)
        assertTrue(refresh.isRefreshing)
        idle()
        assertFalse(refresh.isRefreshing)
        assertTrue(LoggedIn.texts(host).contains("Favorittkontoer\nBrukskonto\n12 450,50\nAlle kontoer"))
    }
}
