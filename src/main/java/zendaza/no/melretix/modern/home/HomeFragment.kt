/*
 * Runs the home screen and turns the HomeState values and one-shot events from its view model into
 * screen changes or messages. onResume asks the view model to refresh, and onViewCreated collects
 * navigation events and shows a warning snackbar when a refresh fails. onDataLoaded maps each
 * state to a destination. Every navigation goes through
 * IntentLauncher.navigateIfCurrentDestination with this fragment and a generated direction.
 */
package zendaza.no.melretix.modern.home

import android.os.Bundle
import android.view.View
import app.databinding.HomeBinding
import zendaza.no.melretix.NavGraphDirections
import zendaza.no.melretix.helpers.UiHelper
import zendaza.no.melretix.helpers.UriClassifier
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.utils.IntentLauncher
import zendaza.no.melretix.utils.SnackbarHelper
import java.net.URI
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment :
    BaseFragment<HomeBinding, HomeState>() {
    /**
     * Koin's viewModel delegate gives a view model that outlives configuration changes, so state
     * loaded before a rotation is kept.
     */
    override val viewModel: HomeViewModel by viewModel()
    override val layoutId = R.layout.fragment_home
    /**
     * Resolved lazily through Koin; here it only supplies the overview address.
     */
    private val service : BankUrls by inject()

    override fun onResume() {
        super.onResume()
        // Called on every return to the foreground; whether anything is reloaded is up to
        // refreshIfNeeded.
        viewModel.refreshIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getContentIfNotHandled yields content once per event, so collecting again after the view
        // is recreated does not repeat the snackbar.
        viewModel.navigationEvents.observeFlow { event ->
            event?.getContentIfNotHandled()?.let { homeEvent ->
                when (homeEvent) {
                    HomeEventRefresh -> SnackbarHelper.showWarning(
                        requireView(),
                        getString(R.string.home_refresh_error)
                    )
                }
            }
        }
    }

    override fun onDataLoaded(event: HomeState) {
        when (event) {
            is HomeToAccount -> {
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    HomeFragmentDirections.toAccount(event.accountId, event.accountNumber)
                )
            }

            HomeToOverview -> {
                IntentLauncher.navigateIfCurrentDestination(this, HomeFragmentDirections.toWeb(service.overviewUrl()))
            }

            HomeToEditAccounts -> {
                IntentLauncher.navigateIfCurrentDestination(this, HomeFragmentDirections.toEditAccounts())
            }

            is OpenUrlEvent -> {
                // URLs that cannot be parsed are ignored
                val uri = runCatching { URI(event.url) }.getOrNull() ?: return
                // Trusted hosts open in the in-app web screen with the original string, not the
                // parsed URI; any other host, or a URI with no host part, is passed to the
                // leave-app dialog.
                if (UriClassifier.isTrustedHost(uri, requireContext())) {
                    IntentLauncher.navigateIfCurrentDestination(this, HomeFragmentDirections.toWeb(event.url))
                }
                else {
                    UiHelper.showLeaveAppDialog(requireContext(), event.url)
                }
            }

            is HomeOpenUrlEvent -> {
                // The event's feedItem becomes the transaction argument of the details screen.
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    HomeFragmentDirections.toTransactionDetails(
                        transaction = event.feedItem
                    )
                )
            }

            HomeToWelcome -> {
                IntentLauncher.navigateIfCurrentDestination(this, HomeFragmentDirections.toWelcome())
            }

            is HomeOpenTransactionEvent -> {
                // The event's category is the only argument passed to the category details screen.
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    HomeFragmentDirections.toCategoryDetails(
                        category = event.category
                    )
                )
            }

            is HomeToDue -> {
                // expandInvoices = true is the only argument this screen sends to the due screen.
                IntentLauncher.navigateIfCurrentDestination(this, HomeFragmentDirections.toDue(expandInvoices = true))
            }

            is HomeOpenLinkEvent -> {
                // No sales banner when the activity was opened with a deep link
                val deepLinkUrl = requireActivity().intent?.hasExtra("deepLinkUrl") ?: false
                // A missing intent counts as no deep link, so the elvis default of false lets the
                // banner sheet open.
                if (!deepLinkUrl) {
                    IntentLauncher.navigateIfCurrentDestination(
                        this,
                        HomeFragmentDirections.toSalesbannerBottomSheet(
                            salesbanner = event.salesbanner
                        )
                    )
                }
            }

            is HomeToFilter -> {
                IntentLauncher.navigateIfCurrentDestination(this, HomeFragmentDirections.toFilter())
            }

            HomeOpenCookieSettingsEvent -> {
                // Uses the graph-wide action instead of a HomeFragmentDirections one, passing
                // false as its single argument.
                IntentLauncher.navigateIfCurrentDestination(this, NavGraphDirections.cookieSettings(false))
            }

            else -> {}
        }
    }
}
