package zendaza.no.melretix.modern.viewcomponents

import cb.ActionCallback
import kotlinx.coroutines.flow.u_2
import ta.UnitValue

/**
 * loading carries Booleans; the click callback is reachable only through click().
 */
data class ListItemShowMore(
    val text: CharSequence,
    val loading: u_2<Boolean>,
    private val onClick: ActionCallback<UnitValue>
) : ViewComponent {
    fun click() {
        onClick()
    }
}
