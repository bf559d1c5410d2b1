/*
 * Logs in to home with its sales banner closed, taps the menu tab, and waits for the Compose menu
 * to show its categories. It then clicks one category and checks both the navigation destination
 * and the text of the sub menu that opens. Koin is stopped before the class and after each test,
 * so each test gets a fresh container.
 */
package zendaza.no.melretix.modern.menu

import android.view.View
import bankstub.BankServer
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.main.LoggedIn
import zendaza.no.melretix.modern.main.clickText
import zendaza.no.melretix.modern.main.composeTexts
import zendaza.no.melretix.modern.main.waitFor

/** After login, the menu tab shows the bank's menu; a category opens its sub menu of pages. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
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

    @Test
    fun menuThenSubMenu() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val host = LoggedIn.home(server)
        host.findViewById<View>(R.id.menu_fragment)!!.performClick()
        // All shown texts are joined into one string, so each label only has to appear somewhere
        // on screen, in any order.
        assertTrue(waitFor { composeTexts(host).joinToString().let { t -> listOf("KATEGORIER", "Betaling", "Overføring", "Sparing").all { it in t } } })

        clickText(host, "Betaling")
        // The test waits for an item of the sub menu to appear before it reads the destination,
        // because the click navigates asynchronously.
        assertTrue(waitFor { "Forfallsoversikt" in AppHost.screenText(host) })
        assertEquals(R.id.sub_menu_fragment, host.navController.currentDestination?.id)
        // screenText puts the texts on separate lines, so this checks that the sub menu's title is
        // directly followed by its first item.
        assertTrue(AppHost.screenText(host).contains("Betaling\nNy betaling"))
    }
}
