/*
 * Opens search from the toolbar on home and checks two ways of reaching the bank's search page.
 * First, a popular-term button is clicked. Then, after going back, free text is typed and
 * submitted through the field's end icon. Each way should land on web_fragment, whose "url"
 * argument carries the query. Koin is stopped before the class and after each test, so each test
 * starts with a fresh container.
 */
package zendaza.no.melretix.modern.search

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import bankstub.BankServer
import com.google.android.material.textfield.TextInputLayout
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
import zendaza.no.melretix.modern.main.waitFor

/** Smart search, opened from home's toolbar: a popular term or free text opens the bank's search page. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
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
    fun popularTermThenFreeText() {
        server = AppHost.startServer(0).also { AppHost.pointHostsAt("localhost:${it.port()}") }
        val host = LoggedIn.home(server)
        val nav = host.navController
        host.findViewById<View>(R.id.menu_option_search)!!.performClick()
        LoggedIn.idle()
        // The builder encodes the host's port (a real bank host has none).
        val url = { Uri.decode(nav.currentBackStackEntry?.arguments?.getString("url")) }
        val screen = host.window.decorView
        // The popular terms appear in this order, one line each.
        assertTrue(AppHost.screenText(host).contains("BankID\nIBAN\nÅrsoppgave\nVPS"))
        // FIND_VIEWS_WITH_TEXT also matches views whose text only contains the string, so single()
        // on the Button matches asserts that exactly one button carries the term.
        val found = ArrayList<View>().also { screen.findViewsWithText(it, "BankID", View.FIND_VIEWS_WITH_TEXT) }
        found.filterIsInstance<Button>().single().performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.web_fragment })
        // The argument is decoded first, so the port's colon and the query compare as plain text.
        assertEquals("https://localhost:${server.port()}/Home/SmartSearch?q=BankID", url())

        // Back pops the web page and returns to the search screen, which still holds its field.
        host.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.search_fragment })
        val input = screen.findViewById<TextInputLayout>(R.id.searchText)!!
        (input.editText as EditText).setText("kontoutskrift")
        // The material library's end-icon id inside the TextInputLayout is what starts the search
        // here.
        input.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.web_fragment })
        assertEquals("https://localhost:${server.port()}/Home/SmartSearch?q=kontoutskrift", url())
    }
}
