package no.zendaza.melretix.environmentselector

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import environment.DomainResolver
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zendaza.no.melretix.activities.AppHost

/** `sbnative://env` opens the host selector; Save points the app at the chosen hosts, Reset at the defaults. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSelectorTest {
    companion object {
        @BeforeClass @JvmStatic
        fun clearKoin() = stopKoin()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun chooseHostsThenReset() {
        val env = AppHost.start(Intent(Intent.ACTION_VIEW, Uri.parse("sbnative://env?bank=secure1.mynt.example&epi=mynt.example")))
        assertTrue(env is EnvironmentSelectorActivity)
        val handshake = env.findViewById<Spinner>(R.id.handshake_spinner)!!
        assertEquals("Default", handshake.selectedItem)
        assertEquals("secure1.mynt.example", env.findViewById<Spinner>(R.id.bank_spinner)!!.selectedItem)

        // Item 1 builds its host from the number in host_input: "42" gives no42.corpnet.example.
        handshake.setSelection(1) // the developer machine, named in the field below
        env.findViewById<EditText>(R.id.host_input)!!.setText("42")
        env.findViewById<Button>(R.id.save_button)!!.performClick()
        // The toast is the confirmation the selector shows once the choice is saved.
        assertEquals("Endringer lagret. Restart appen helt", ShadowToast.getTextOfLatestToast())
        val hosts = DomainResolver()
        assertEquals("no42.corpnet.example", hosts.getHandshakeHost(env))
        assertEquals("secure1.mynt.example", hosts.getBankHost(env))
        assertEquals("mynt.example", hosts.getEpiHost(env))
        // The link names no api host, so it stays at the default_api string.
        assertEquals(env.getString(R.string.default_api), hosts.getApiHost(env))

        env.findViewById<Button>(R.id.reset_button)!!.performClick()
        assertTrue(hosts.isDefaultHosts(env))
        assertEquals("Default", handshake.selectedItem)
        // Reset also empties the typed number, not only the saved hosts.
        assertEquals("", env.findViewById<EditText>(R.id.host_input)!!.text.toString())
    }
}
