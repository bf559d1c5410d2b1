/*
 * Tests how a PDF link from a bank page is handled. Both tests log in with WebLogin.loggedInBank,
 * which places the web session's cookie in CookieManager. They then hand the link to the web view
 * client, as the web view would. The first test follows the download through the loader dialog to
 * a view intent and reads the shared file. The second test clears the cookies first, then expects
 * a toast with CommunicationError's text and no activity started.
 */
package zendaza.no.melretix.modern.pdffileloaderdialog

import android.content.Intent
import android.webkit.CookieManager
import bankstub.BankServer
import no.zendaza.app.core.CommunicationError
import org.robolectric.shadows.ShadowToast
import java.io.File
import no.skandiabanken.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendaza.no.melretix.activities.AppHost
import zendaza.no.melretix.modern.web.WebLogin

@RunWith(RobolectricTestRunner::class)
class PdfFileLoaderTest {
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

    // A statement link on a bank page is downloaded with the web session's cookie and
    // handed to a PDF viewer.
    @Test
    fun statementLinkDownloadsWithTheSessionAndOpens() {
        val s = AppHost.startServer(0).also { server = it }
        val bank = WebLogin.loggedInBank(s)
        val pdfUrl = "https://${WebLogin.host(s)}/Documents/Statement.pdf"

        // A true result means the client took over the URL rather than letting the web view load
        // it.
        assertTrue(shadowOf(bank.webView).webViewClient.shouldOverrideUrlLoading(bank.webView, pdfUrl))
        // Reaching the loader dialog's destination shows that the download flow has started.
        WebLogin.until { bank.navController.currentDestination?.id == R.id.pdf_file_loader_dialog_fragment }
        val viewer = AppHost.nextStarted(bank)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // The URI's authority equals the package name, so the viewer is pointed at the app's own
        // provider.
        assertEquals(bank.packageName, viewer.data!!.authority)
        // This flag lets the viewer read the URI without any permission of its own.
        assertTrue(viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The shared file (the FileProvider's external_cache path).
        val pdf = File(bank.externalCacheDir, viewer.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
        // ISO_8859_1 maps every byte to one character, so binary content cannot fail to decode and
        // the header and text can be matched.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Kontoutskrift"))
    }

    // Without the web session the bank refuses the file: the user is told, nothing opens.
    @Test
    fun withoutTheSessionTheDownloadFailsWithAMessage() {
        val s = AppHost.startServer(0).also { server = it }
        val bank = WebLogin.loggedInBank(s)
        // Removes every cookie, including the session one, so the download request goes out
        // without the web session. The null callback means no completion is awaited.
        CookieManager.getInstance().removeAllCookies(null)

        assertTrue(shadowOf(bank.webView).webViewClient.shouldOverrideUrlLoading(bank.webView, "https://${WebLogin.host(s)}/Documents/Statement.pdf"))
        // The download runs asynchronously, so the test waits for the toast before reading it.
        WebLogin.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(CommunicationError().description, ShadowToast.getTextOfLatestToast())
        // The dialog leaves after the failure, so the back stack no longer ends on it.
        WebLogin.until { bank.navController.currentDestination?.id != R.id.pdf_file_loader_dialog_fragment }
        // Nothing was handed to a viewer.
        assertNull(shadowOf(bank).nextStartedActivity)
    }
}
