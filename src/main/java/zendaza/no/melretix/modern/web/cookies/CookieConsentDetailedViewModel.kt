/*
 * Holds the state behind the detailed cookie screen and stores the user's choice through
 * UserSettings. On creation it reads the first stored consent once and fills the three toggle
 * flows from it. When that consent has a time, it also builds a formatted last-saved label; the
 * toggles stay false and the label null until then. acceptAll and save both store a consent
 * stamped with the current time and then emit AcceptedOutcome, while openSettings emits
 * RejectedOutcome without storing anything.
 */
package zendaza.no.melretix.modern.web.cookies

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data.CookieConsent
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.services.UserSettings
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.skandiabanken.R

@SuppressLint("StaticFieldLeak", "SimpleDateFormat")
class CookieConsentDetailedViewModel(
    private val prefs: UserSettings,
    private val context: Context
) :
    BaseViewModel<ConsentOutcome>() {
    val lastSavedText = MutableStateFlow<CharSequence?>(null)

    val functionalConsent = MutableStateFlow(false)
    val statisticalConsent = MutableStateFlow(false)
    val marketingConsent = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            prefs.observeCookieConsent().first().let {
                it.lastConsentTime?.let { time ->
                    lastSavedText.value = context.getString(
                        R.string.cookies_last_save,
                        SimpleDateFormat("dd.MM.yyyy 'kl' HH:mm").format(Date(time))
                    )
                }
                functionalConsent.value = it.functional
                statisticalConsent.value = it.statistical
                marketingConsent.value = it.marketing
            }
        }
    }

    fun acceptAll() {
        // Sets all three categories to true on the IO dispatcher, whatever the toggles currently
        // hold.
        viewModelScope.launch(Dispatchers.IO) {
            prefs.setCookieConsent(
                CookieConsent(true, Date().time, true, true, true)
            )
            navigate(AcceptedOutcome)
        }
    }

    fun openSettings() {
        navigate(RejectedOutcome)
    }

    fun save() {
        viewModelScope.launch {
            // Stores the toggle values as they are when called; for example, functional on with
            // the other two off is saved exactly that way.
            prefs.setCookieConsent(
                CookieConsent(
                    true,
                    Date().time,
                    functionalConsent.value,
                    statisticalConsent.value,
                    marketingConsent.value
                )
            )
            navigate(AcceptedOutcome)
        }
    }
}
