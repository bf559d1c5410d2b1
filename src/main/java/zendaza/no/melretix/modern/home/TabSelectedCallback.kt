package zendaza.no.melretix.modern.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TabSelectedCallback(private val viewModel: HomeViewModel) :
    (Int) -> Unit {
    override fun invoke(selectedTab: Int) {
        onTabSelected(selectedTab)
    }

    /**
     * The tab index is stored as the selected feed tab, in viewModelScope, so clearing the view
     * model cancels the write.
     */
    private fun onTabSelected(selectedTab: Int) {
        viewModel.viewModelScope.launch {
            viewModel.prefs.setFeedTabSelected(selectedTab)
        }
    }
}
