/*
 * Shows one menu category as a list and turns taps on its rows into navigation. The view model is
 * built from this screen's navigation arguments, loads the category and emits list components.
 * Each time the list changes, the fragment waits briefly and then moves screen-reader focus to the
 * first row. Each tapped row comes back through onDataLoaded as a MenuItem2 event, which picks the
 * destination.
 */
package zendaza.no.melretix.modern.menu

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.navigation.fragment.navArgs
import app.databinding.SubMenuBinding
import zendaza.no.melretix.NavGraphDirections
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.modern.home.account.AccountDirections
import zendaza.no.melretix.utils.FragmentExtension
import zendaza.no.melretix.utils.IntentLauncher
import no.skandiabanken.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubMenuFragment : BaseFragment<SubMenuBinding, MenuItem2>() {
    override val layoutId = R.layout.fragment_sub_menu
    /**
     * Both delegates are lazy, so navArgs is parsed only when Koin first builds the view model,
     * and the parsed SubMenuFragmentArgs is passed as its constructor parameter.
     */
    override val viewModel: SubMenuViewModel by viewModel {
        parametersOf(navArgs)
    }
    private val navArgs by navArgs<SubMenuFragmentArgs>()

    /**
     * Moves the screen reader's accessibility focus to the first item of the menu list
     * and announces it.
     */
    private fun createAndroidAccessibilityMenuScrollRunnable() =
        Runnable {
            // getChildAt(0) is null while the recycler has no laid-out rows, and then nothing is
            // focused or announced.
            binding.recycler.getChildAt(0)?.run {
                performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    null
                )
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FragmentExtension) { addMenuProvider() }
        viewModel.items.observeFlow {
            // HACKY WORKAROUND OF GETTING TALKBACK TO FOCUS THE MENU CONTENT
            // we need a slight delay to make sure viewModel.items has items in the list
            binding.recycler.postDelayed(createAndroidAccessibilityMenuScrollRunnable(), 100)
        }
    }

    /**
     * Handles the four event kinds SubMenuViewModel emits from row clicks. ExternalPageEvent
     * carries the page URL for the web screen, while the three fixed items each map to one
     * destination.
     */
    override fun onDataLoaded(event: MenuItem2) {
        when (event) {
            is ExternalPageEvent ->
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    SubMenuFragmentDirections.toWeb(
                        url = event.url
                    )
                )
            FirstMenuItem ->
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    NavGraphDirections.transfer()
                )
            // The savings destination comes from the account graph's directions, not from the
            // global NavGraphDirections used by the other two items.
            ThirdMenuItem ->
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    AccountDirections.toSavings()
                )
            SecondMenuItem -> IntentLauncher.navigateIfCurrentDestination(
                this,
                NavGraphDirections.payment()
            )
        }
    }
}
