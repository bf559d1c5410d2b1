/*
 * Sealed base type for the events that FilterFragment handles in onDataLoaded.
 */
package zendaza.no.melretix.modern.filter

sealed class FilterEvent
