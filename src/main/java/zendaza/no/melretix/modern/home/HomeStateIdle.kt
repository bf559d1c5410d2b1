/*
 * Stateless idle state, held as a singleton object with no data.
 */
package zendaza.no.melretix.modern.home

object HomeStateIdle : HomeState()
