/*
 * Event asking the fragment to open the detailed consent screen.
 */
package zendaza.no.melretix.modern.web.cookies

object DetailedChoice : ConsentEvent()
