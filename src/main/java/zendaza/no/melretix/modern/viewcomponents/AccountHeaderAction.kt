package zendaza.no.melretix.modern.viewcomponents

import cb.ActionCallback
import ta.UnitValue

/**
 * onClick stays private, so the action fires only through click().
 */
data class AccountHeaderAction(
    val icon: Int,
    val text: String,
    private val onClick: ActionCallback<UnitValue>
) : ViewComponent {
    fun click() {
        onClick()
    }
}
