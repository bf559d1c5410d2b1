/*
 * Emitted after acceptAll saves consent; the fragment then navigates home.
 */
package zendaza.no.melretix.modern.web.cookies

object AcceptAll : ConsentEvent()
