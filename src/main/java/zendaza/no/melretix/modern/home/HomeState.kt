/*
 * Sealed base for home states, so a when over them can be exhaustive.
 */
package zendaza.no.melretix.modern.home

sealed class HomeState
