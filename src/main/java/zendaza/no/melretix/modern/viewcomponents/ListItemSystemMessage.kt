package zendaza.no.melretix.modern.viewcomponents

import cb.ActionCallback
import cb.ValueCallback2
import ta.UnitValue

/**
 * Link clicks pass a String to onLinkClicked; dismissing goes through close().
 */
data class ListItemSystemMessage(
    val message: CharSequence,
    val onLinkClicked: ValueCallback2<String, UnitValue>,
    private val onClose: ActionCallback<UnitValue>
) : ViewComponent {
    fun close() {
        onClose()
    }
}
