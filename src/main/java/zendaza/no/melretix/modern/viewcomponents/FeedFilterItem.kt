package zendaza.no.melretix.modern.viewcomponents

/**
 * Title row of the transaction feed; a tap opens the filter.
 */
class FeedFilterItem(private val onFilter: () -> Unit) : ViewComponent {
    fun onClick() = onFilter()
}
