/*
 * Stateless error state; it carries no message or cause with it.
 */
package zendaza.no.melretix.modern.home

object HomeStateError : HomeState()
