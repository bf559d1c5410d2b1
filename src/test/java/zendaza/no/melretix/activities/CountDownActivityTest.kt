package zendaza.no.melretix.activities

import android.content.Intent
import android.widget.Button
import no.skandiabanken.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountDownActivityTest {
    companion object {
        // Another test class may have left the App's Koin running.
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    @After
    fun stop() = stopKoin()

    // An intent with the countdown action and a Title opens the countdown screen; close ends it.
    @Test
    fun countdownShowsTitleAndCloses() {
        val countdown = AppHost.start(Intent("zendaza.no.melretix.COUNT_DOWN").putExtra("Title", "Snart klar"))
        assertTrue(countdown is CountDownActivity)
        assertTrue(AppHost.screenText(countdown).contains("Snart klar"))
        countdown.findViewById<Button>(R.id.info_button1)!!.performClick()
        assertTrue(countdown.isFinishing)
    }
}
