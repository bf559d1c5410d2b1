/*
 * A show-more row with a label, an observable loading flag and a click callback run by click().
 */
package zendaza.no.melretix.modern.viewcomponents

import kotlinx.coroutines.flow.StateFlow

data class ListItemShowMore(
    val text: CharSequence,
    val loading: StateFlow<Boolean>,
    private val onClick: () -> Unit
) : ViewComponent {
    fun click() {
        onClick()
    }
}
