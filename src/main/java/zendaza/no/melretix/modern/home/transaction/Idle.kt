/*
 * Singleton state object, one subtype of CategoryDetailsState.
 */
package zendaza.no.melretix.modern.home.transaction

object Idle : CategoryDetailsState()
