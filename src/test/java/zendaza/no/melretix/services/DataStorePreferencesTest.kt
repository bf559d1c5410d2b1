/*
 * Checks DataStorePreferences through the UserSettings interface on the Robolectric application's
 * store. One test shows that stored cookie consent stops being valid once the current cookie
 * version changes; the other shows that recording a customer name update clears the due flag and
 * leaves consent valid. Both tests read back with first() on the observed flows inside
 * runBlocking.
 */
package zendaza.no.melretix.services

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.data.CookieConsent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStorePreferencesTest {
    private val settings: UserSettings = DataStorePreferences(RuntimeEnvironment.getApplication())

    // Consent given for one cookie version no longer holds once the handshake announces another.
    @Test
    fun consentLapsesWhenTheCookieVersionChanges() = runBlocking {
        settings.setCurrentCookieVersion("3")
        settings.setCookieConsent(CookieConsent(true, Date().time, true, true, false))
        assertTrue(settings.observeCookieConsent().first().isValid)

        // Nothing rewrites the consent between the two reads. Only the announced version changes,
        // from 3 to 4, so the lapse comes from that change alone.
        settings.setCurrentCookieVersion("4")
        assertFalse(settings.observeCookieConsent().first().isValid)
    }

    // Storing the customer name update keeps the consent and ends the update being due.
    @Test
    fun customerNameUpdateIsNoLongerDueAndConsentStays() = runBlocking {
        settings.setCurrentCookieVersion("5")
        settings.setCookieConsent(CookieConsent(true, Date().time, true, false, false))

        settings.setLastCustomerNameUpdate()

        assertFalse(settings.observeCustomerNameUpdateDue().first())
        assertTrue(settings.observeCookieConsent().first().isValid)
    }
}
