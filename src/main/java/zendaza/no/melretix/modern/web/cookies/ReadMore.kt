/*
 * Event asking the fragment to open the cookies information page.
 */
package zendaza.no.melretix.modern.web.cookies

object ReadMore : ConsentEvent()
