/*
 * Returns a new list with the receiver first, e.g. A.prependComponent([B, C]) gives [A, B, C].
 */
package zendaza.no.melretix.modern.viewcomponents

fun ViewComponent.prependComponent(viewComponents: List<ViewComponent>) = listOf(this) + viewComponents
