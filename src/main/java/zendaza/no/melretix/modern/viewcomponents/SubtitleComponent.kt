/*
 * View component holding one subtitle text; equal texts make equal components.
 */
package zendaza.no.melretix.modern.viewcomponents

data class SubtitleComponent(val text: CharSequence) : ViewComponent
