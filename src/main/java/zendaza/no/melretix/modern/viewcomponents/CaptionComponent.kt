/*
 * View component carrying one caption text; equality follows the text.
 */
package zendaza.no.melretix.modern.viewcomponents

data class CaptionComponent(val text: CharSequence) : ViewComponent
