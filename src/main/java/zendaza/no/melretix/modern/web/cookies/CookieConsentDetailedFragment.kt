/*
 * Reacts to the consent outcomes that CookieConsentDetailedViewModel emits after the user acts on
 * the detailed cookie screen. A RejectedOutcome, which the view model sends from openSettings,
 * opens the cookies URL from BankUrls. An AcceptedOutcome either continues to home or returns to
 * the previous screen, depending on the force navigation argument.
 */
package zendaza.no.melretix.modern.web.cookies

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.CookieConsentDetailedBinding
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.IntentLauncher
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CookieConsentDetailedFragment :
    BaseFragment<CookieConsentDetailedBinding, ConsentOutcome>() {

    override val layoutId = R.layout.fragment_cookie_consent_detailed
    override val viewModel by viewModel<CookieConsentDetailedViewModel>()
    private val navArgs by navArgs<CookieConsentDetailedFragmentArgs>()
    private val prefs by inject<UserSettings>()
    private val cookieConfig by inject<BankUrls>()

    override fun onDataLoaded(event: ConsentOutcome) {
        when (event) {
            RejectedOutcome -> IntentLauncher.navigateIfCurrentDestination(
                this,
                CookieConsentDirections.toUrl(cookieConfig.cookiesUrl())
            )
            AcceptedOutcome -> {
                // With force set, the session flag is written before navigation to home is
                // requested.
                if (navArgs.force) {
                    prefs.setSessionFlag(true)
                    IntentLauncher.navigateIfCurrentDestination(
                        this,
                        CookieConsentDirections.toHome()
                    )
                } else {
                    // Without force, the screen just pops itself off the back stack.
                    findNavController().popBackStack()
                }
            }
        }
    }
}
