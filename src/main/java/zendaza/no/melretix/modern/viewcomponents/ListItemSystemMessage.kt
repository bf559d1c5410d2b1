/*
 * A message row: link clicks pass a string to onLinkClicked, and close() runs the private close
 * callback.
 */
package zendaza.no.melretix.modern.viewcomponents

data class ListItemSystemMessage(
    val message: CharSequence,
    val onLinkClicked: (String) -> Unit,
    private val onClose: () -> Unit
) : ViewComponent {
    fun close() {
        onClose()
    }
}
