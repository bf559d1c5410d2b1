/*
 * Shows the profile menu as a Compose screen inside a fragment and turns the view model's one-shot
 * profile events into navigation, dialing, chat, system-settings or feedback actions. Compose
 * renders the view model's UI state. Events from the view model's event flow reach handleEvent
 * through the observer set up in onViewCreated. That observer and the toolbar menu provider are
 * both tied to the view lifecycle, so they stop when the view is destroyed. Each resume also
 * starts a background refresh of the bank service.
 */
package zendaza.no.melretix.modern.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import zendaza.no.melretix.core.theme.MelretixTheme
import zendaza.no.melretix.menu.MelretixMenuScreen
import zendaza.no.melretix.modern.main.ChatViewModel
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.utils.IntentLauncher
import zendaza.no.melretix.utils.MenuUtils
import zendaza.no.melretix.utils.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the profile menu and handles its events.
 */
class ProfileFragment : Fragment() {

    /**
     * Scoped to this fragment, whereas the chat view model is shared with the hosting activity, so
     * opening chat acts on activity-level state.
     */
    private val profileViewModel: ProfileViewModel by viewModel()
    private val chatViewModel: ChatViewModel by activityViewModel()
    private val melretixService: BankService by inject()

    /**
     * Each event type maps to one side effect; navigation goes through
     * IntentLauncher.navigateIfCurrentDestination, which is given this fragment so it can check
     * the current destination.
     */
    private fun handleEvent(event: ProfileEvent) {
        // The app-settings branch builds a package: URI from this app's package name, so the
        // system details screen opens for this app.
        when (event) {
            is OpenUrlEvent -> IntentLauncher.navigateIfCurrentDestination(this, ProfileNavDirections.toWebAction(event.url))
            is CallPhoneEvent -> IntentLauncher.dialPhoneNumber(requireContext(), event.phone)
            is OpenChatEvent -> chatViewModel.openChat()
            is LogoutEvent -> IntentLauncher.navigateIfCurrentDestination(this, ProfileNavDirections.logoutAction())
            is ShowDueInvoicesEvent -> IntentLauncher.navigateIfCurrentDestination(this, ProfileNavDirections.toDueAction(expandInvoices = true))
            is ShowAppSettingsEvent -> startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            is FeedbackEvent -> IntentLauncher.sendFeedbackEmail(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed only when the fragment's view lifecycle is destroyed,
            // not when the view is merely detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MelretixTheme {
                    // The UI state is collected as Compose state, so every new value emitted
                    // recomposes the menu screen.
                    val state by profileViewModel.getUiState().collectAsState()
                    MelretixMenuScreen(state)
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs refresh on the IO dispatcher off the main thread, each time the fragment resumes.
        MainScope().launch(Dispatchers.IO) {
            melretixService.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the provider is bound to viewLifecycleOwner at STARTED, the menu is added when
        // the view starts and removed when it drops below STARTED.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clearing first removes items already in the menu before this toolbar menu is
                    // inflated.
                    menu.clear()
                    menuInflater.inflate(R.menu.menu_profile_toolbar, menu)
                    MenuUtils.bindMenuItemClicks(menu) {
                        onMenuItemSelected(it)
                    }
                }

                override fun onMenuItemSelected(item: MenuItem): Boolean {
                    if (item.itemId == R.id.menu_option_close) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    // Every item is reported as consumed, but only the close item triggers a back
                    // press.
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        // An event is passed to handleEvent only when getContentIfNotHandled returns a non-null
        // value.
        profileViewModel.eventFlow.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.run(::handleEvent) }
    }
}
