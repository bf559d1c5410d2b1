/*
 * Stateless empty state, held as one shared singleton object instance.
 */
package zendaza.no.melretix.modern.home

object HomeStateEmpty : HomeState()
