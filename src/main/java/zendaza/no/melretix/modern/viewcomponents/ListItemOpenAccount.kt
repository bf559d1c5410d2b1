/*
 * A labelled list row whose private click callback runs only through click().
 */
package zendaza.no.melretix.modern.viewcomponents

data class ListItemOpenAccount(
    val text: String,
    private val onClick: () -> Unit
) : ViewComponent {
    fun click() {
        onClick()
    }
}
