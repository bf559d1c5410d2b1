/*
 * Sealed root, so a when over its object cases is checked as exhaustive.
 */
package zendaza.no.melretix.modern.menu

sealed class MenuItem2
