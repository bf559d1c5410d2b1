package zendaza.no.melretix.modern.viewcomponents

import cb.ActionCallback
import ta.UnitValue

/**
 * onClick stays private, so the row fires it only through click().
 */
data class ListItemOpenAccount(
    val text: String,
    private val onClick: ActionCallback<UnitValue>
) : ViewComponent {
    fun click() {
        onClick()
    }
}
