/*
 * Backs the cookie banner by deriving a last-saved text from the stored consent flow and by
 * turning button presses into ConsentEvent navigation. acceptAll writes a consent granting every
 * flag with the current time on the IO dispatcher and only then emits AcceptAll, so the fragment
 * navigates after the write call returns.
 */
package zendaza.no.melretix.modern.web.cookies

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data.CookieConsent
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.services.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import no.skandiabanken.R

@SuppressLint("StaticFieldLeak")
class CookieConsentViewModel(
    context: Context,
    private val prefs: UserSettings
) : BaseViewModel<ConsentEvent>() {

    private val prefsFlow = prefs.observeCookieConsent()

    // Text describing when consent was last saved, empty if never saved
    @SuppressLint("SimpleDateFormat")
    private val lastConsentText = prefsFlow.map {
        // A null lastConsentTime yields the empty string; otherwise the epoch milliseconds are
        // formatted in the device's default time zone and inserted into cookies_last_save.
        it.lastConsentTime?.let { time ->
            val dateFormat = SimpleDateFormat("dd.MM.yyyy 'kl' HH:mm")
            val lastSaved = dateFormat.format(Date(time))
            context.getString(R.string.cookies_last_save, lastSaved)
        } ?: ""
    }.stateIn("")

    fun acceptAll() {
        viewModelScope.launch(Dispatchers.IO) {
            prefs.setCookieConsent(CookieConsent(true, Date().time, true, true, true))
            navigate(AcceptAll)
        }
    }

    fun detailedChoice() {
        viewModelScope.launch {
            navigate(DetailedChoice)
        }
    }

    fun getLastConsentText() = lastConsentText

    fun readMore() {
        viewModelScope.launch {
            navigate(ReadMore)
        }
    }
}
