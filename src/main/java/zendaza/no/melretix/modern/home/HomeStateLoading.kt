/*
 * Stateless loading state; every reference points to one shared instance.
 */
package zendaza.no.melretix.modern.home

object HomeStateLoading : HomeState()
