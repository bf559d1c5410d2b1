/*
 * Shows the bank menu as a Compose screen and turns menu clicks into navigation. The view model's
 * state drives the UI, while its one-shot events are observed for the view's lifetime and passed
 * to handleEvent.
 */
package zendaza.no.melretix.modern.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import zendaza.no.melretix.core.theme.MelretixTheme
import zendaza.no.melretix.menu.MelretixMenuScreen
import zendaza.no.melretix.utils.IntentLauncher
import zendaza.no.melretix.utils.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class MenuFragment : Fragment() {

    val viewModel: MenuViewModel by viewModel()

    /**
     * A CategoryClicked event opens the submenu route with the category id, and a PageClicked
     * event opens the web route with the page URL.
     */
    private fun handleEvent(event: SubMenuHelper) {
        when (event) {
            is CategoryClicked -> IntentLauncher.navigateIfCurrentDestination(
                this, SubMenuFragmentDirections.toSubMenu(event.id)
            )
            is PageClicked -> IntentLauncher.navigateIfCurrentDestination(
                this, SubMenuFragmentDirections.toWeb(event.url)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the fragment's view is destroyed, even if the
            // fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MelretixTheme {
                    val viewState by viewModel.menuState.collectAsState()
                    MelretixMenuScreen(viewState)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events whose getContentIfNotHandled result is null are skipped by ?.let.
        viewModel.eventFlow.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(::handleEvent) }
    }
}
