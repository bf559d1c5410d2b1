/*
 * A list section title whose top margin is on by default.
 */
package zendaza.no.melretix.modern.viewcomponents

data class ListSeparatorTitle(
    val text: CharSequence,
    val hasMarginTop: Boolean = true
) : ViewComponent
