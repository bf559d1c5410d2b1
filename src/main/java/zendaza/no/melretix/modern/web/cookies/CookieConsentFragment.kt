/*
 * Shows the cookie banner and turns each ConsentEvent from CookieConsentViewModel into a
 * navigation step in onDataLoaded. Accepting all sets the session flag in UserSettings before
 * going home. The detailed choice opens the details screen with force set to true. Read more opens
 * the cookies page address from BankUrls in the web destination. Every move goes through
 * navigateIfCurrentDestination with this fragment.
 */
package zendaza.no.melretix.modern.web.cookies

import app.databinding.CookieBannerBinding
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.IntentLauncher
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CookieConsentFragment : BaseFragment<CookieBannerBinding, ConsentEvent>() {

    override val layoutId = R.layout.fragment_cookie_consent

    override val viewModel: CookieConsentViewModel by viewModel()

    private val prefs: UserSettings by inject()

    private val service: BankUrls by inject()

    override fun onDataLoaded(event: ConsentEvent) {
        when (event) {
            AcceptAll -> {
                prefs.setSessionFlag(true)
                IntentLauncher.navigateIfCurrentDestination(this, CookieConsentDirections.toHome())
            }
            DetailedChoice ->
                IntentLauncher.navigateIfCurrentDestination(this, CookieConsentDirections.toDetails(true))
            ReadMore ->
                IntentLauncher.navigateIfCurrentDestination(this, CookieConsentDirections.toUrl(service.cookiesUrl()))
        }
    }
}
