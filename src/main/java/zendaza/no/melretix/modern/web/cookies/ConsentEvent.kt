/*
 * Closed set of navigation events the consent view model sends its fragment.
 */
package zendaza.no.melretix.modern.web.cookies

sealed class ConsentEvent
