/*
 * View component holding one info text; items with equal text are equal.
 */
package zendaza.no.melretix.modern.viewcomponents

data class InfoItem(val text: CharSequence) : ViewComponent
