package zendaza.no.melretix.modern.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.activities.MainActivity

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    companion object {
        // Another test class may have left the App's Koin running.
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    @After
    fun stop() = stopKoin()

    // Job 40: the host updates a small balance widget that has no account yet; WorkManager runs
    // WidgetWorker, which shows the log-in prompt, and the prompt opens the app at the widget's settings.
    @Test
    fun widgetWithoutAccountPromptsLogin() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.startProviders()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val provider = ComponentName(app, WidgetProviderSmall::class.java)
        widgets.addBoundWidget(7, AppWidgetProviderInfo().apply { this.provider = provider; initialLayout = R.layout.widget_small })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))

        val end = System.currentTimeMillis() + 20000
        var login: View? = null
        while (login?.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            login = widgets.getViewFor(7)?.findViewById(R.id.login_button)
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, login?.visibility)
        login!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(7, opened.getIntExtra("OPEN_WIDGET_SETTINGS", 0))
    }
}
