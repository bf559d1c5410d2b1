package zendaza.no.melretix.modern.viewcomponents

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tabs of the feed; selected holds the chosen tab index, and the layout writes the user's choice
 * back into it before onSelectedTabChanged is called.
 */
class FeedTabs(
    val selected: MutableStateFlow<Int>,
    val onSelectedTabChanged: (Int) -> Unit
) : ViewComponent
