/*
 * View component pairing a headline with a body text; equality compares both.
 */
package zendaza.no.melretix.modern.viewcomponents

data class LargeInfoBox(val headline: CharSequence, val body: CharSequence) : ViewComponent
