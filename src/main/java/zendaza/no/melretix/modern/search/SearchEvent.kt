/*
 * Sealed base type that SearchViewModel and SearchFragment share as their event type.
 */
package zendaza.no.melretix.modern.search

sealed class SearchEvent {
}
