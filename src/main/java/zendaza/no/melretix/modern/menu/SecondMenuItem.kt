/*
 * Object case of the sealed MenuItem2 hierarchy, with no state.
 */
package zendaza.no.melretix.modern.menu

object SecondMenuItem : MenuItem2()
