/*
 * View component carrying a single text, compared by value as a data class.
 */
package zendaza.no.melretix.modern.viewcomponents

data class TitleItem2(val text: CharSequence) : ViewComponent
