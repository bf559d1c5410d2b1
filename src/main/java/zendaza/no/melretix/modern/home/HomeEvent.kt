/*
 * Sealed base for home events, so a when over them can be exhaustive.
 */
package zendaza.no.melretix.modern.home

sealed class HomeEvent
