/*
 * Search screen: tapping the input's end icon asks SearchViewModel to search the current query,
 * and a NavigateEvent is turned into navigation to the web destination with its URL. It also adds
 * a toolbar menu to the activity whose close item acts like a back press. The menu provider is
 * tied to the view lifecycle at STARTED, so it is added while the view is started and removed when
 * it drops below that or is destroyed.
 */
package zendaza.no.melretix.modern.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import app.databinding.SearchBinding
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.utils.IntentLauncher
import zendaza.no.melretix.utils.MenuUtils
import no.skandiabanken.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseFragment<SearchBinding, SearchEvent>() {

    override val layoutId: Int = R.layout.fragment_search
    override val viewModel by viewModel<SearchViewModel>()

    private fun onEndIconClick(view: View) {
        viewModel.search()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputLayout.setEndIconOnClickListener { onEndIconClick(it) }
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.menu_option_close -> {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
                // Reports every selected item as handled, including ids other than the close item.
                return true
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Drops whatever items the menu already holds before inflating, so only the search
                // toolbar items are shown.
                menu.clear()
                menuInflater
                    .inflate(R.menu.menu_search_toolbar, menu)
                MenuUtils.bindMenuItemClicks(menu) {
                    onMenuItemSelected(it)
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun onDataLoaded(event: SearchEvent) {
        when (event) {
            is NavigateEvent -> {
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    SearchNavigation.toWeb(event.url)
                )
            }
        }

    }
}
