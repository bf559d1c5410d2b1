/*
 * Plain text row as a view component; data class equality compares the text.
 */
package zendaza.no.melretix.modern.viewcomponents

data class TextComponent(val text: CharSequence) : ViewComponent
