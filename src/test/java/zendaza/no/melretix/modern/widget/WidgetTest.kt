package zendaza.no.melretix.modern.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import bankstub.BankServer
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import zendaza.no.melretix.activities.Activated
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.activities.Numpad
import zendaza.no.melretix.modern.main.LoggedIn
import zendaza.no.melretix.modern.main.waitFor

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    companion object {
        // Another test class may have left the App's Koin running.
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    private var server: BankServer? = null
    private val app = RuntimeEnvironment.getApplication()
    private val widgets by lazy { shadowOf(AppWidgetManager.getInstance(app)) }

    @After
    fun stop() {
        server?.stop()
        stopKoin()
    }

    private fun text(id: Int, view: Int) = widgets.getViewFor(id)?.findViewById<TextView>(view)?.text?.toString()

    /** The widget's available amount, digits and decimal comma only. */
    private fun amount(id: Int) = text(id, R.id.account_available)?.filter { it.isDigit() || it == ',' }

    /** Taps [view] on widget [id], then waits until [done] holds. */
    private fun tapWidget(id: Int, view: Int, done: () -> Boolean = { true }) {
        widgets.getViewFor(id)!!.findViewById<View>(view)!!.performClick()
        assertTrue(waitFor(done = done))
    }

    /** The configure screen sends the customer through the app's PIN log-in; back in front it lists the accounts. */
    private fun logInFrom(configure: ActivityController<WidgetConfigureActivity>) {
        val main = AppHost.start(AppHost.nextStarted(configure.get())!!.also { assertTrue(it.hasExtra("LOGIN_FROM_WIDGET")) })
        configure.pause().stop()
        val login = AppHost.follow(main)
        Numpad.type(login, Activated.PIN)
        assertTrue(waitFor { login.isFinishing })
        configure.restart().resume()
        assertTrue(waitFor { AppHost.screenText(configure.get()).contains("Brukskonto") })
    }

    /** The host places widget [id] with [layout]: its configure screen, the log-in, then [account] picked and saved. */
    private fun place(id: Int, provider: Class<*>, layout: Int, account: String) {
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider); initialLayout = layout })
        val configure = Robolectric.buildActivity(WidgetConfigureActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetConfigureActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()
        logInFrom(configure)
        LoggedIn.tap(configure.get().window.decorView, account)
        LoggedIn.tap(configure.get().window.decorView, app.getString(R.string.widget_lagre))
        assertTrue(configure.get().isFinishing)
        configure.pause().stop().destroy()
        assertTrue(waitFor { text(id, R.id.account_name) == account })
    }

    // The widget from its start: the host places a small and a medium widget; each configure screen sends the customer
    // through the log-in, lists the accounts and the picked account's balance from the bank shows on the widget.
    // Refresh shows a balance the bank changed; with the token expired the widget prompts for log-in, and the
    // prompt leads through the app's start and log-in back to the widget's configure screen.
    @Test
    fun placedWidgetsShowBalanceRefreshAndLogInAgain() {
        WidgetConfig.enabled = false // as in a new process
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Activated.activate(server!!)
        AppHost.startProviders()

        place(7, WidgetProviderSmall::class.java, R.layout.widget_small, "Brukskonto")
        place(8, WidgetProviderMedium::class.java, R.layout.widget_medium, "Sparekonto")
        assertEquals("12450,50", amount(7))
        assertEquals("80200,00", amount(8))

        server!!.setAvailable("97100000011", 9876.5)
        tapWidget(7, R.id.widget_update) { amount(7) == "9876,50" }

        server!!.expireTokens()
        tapWidget(8, R.id.widget_update) { widgets.getViewFor(8)!!.findViewById<View>(R.id.login_button)!!.visibility == View.VISIBLE }
        tapWidget(8, R.id.login_button)
        val main = AppHost.start(shadowOf(app).nextStartedActivity)
        val settings = AppHost.nextStarted(main)!!.also { assertEquals(WidgetConfigureActivity::class.java.name, it.component?.className) }
        val configure = Robolectric.buildActivity(WidgetConfigureActivity::class.java, settings).setup()
        assertTrue(waitFor { AppHost.screenText(configure.get()).contains(app.getString(R.string.log_in_button)) })
        LoggedIn.tap(configure.get().window.decorView, app.getString(R.string.log_in_button))
        logInFrom(configure)
        assertTrue(AppHost.screenText(configure.get()).contains(app.getString(R.string.widget_config_text_change)))
    }

    // The host updates a small balance widget that has no account yet; WorkManager runs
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
