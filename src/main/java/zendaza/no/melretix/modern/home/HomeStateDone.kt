/*
 * Stateless done state; a singleton object, so equality is identity.
 */
package zendaza.no.melretix.modern.home

object HomeStateDone : HomeState()
