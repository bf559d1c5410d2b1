/*
 * An icon and label whose private click callback runs through click().
 */
package zendaza.no.melretix.modern.viewcomponents

data class AccountHeaderAction(
    val icon: Int,
    val text: String,
    private val onClick: () -> Unit
) : ViewComponent {
    fun click() {
        onClick()
    }
}
