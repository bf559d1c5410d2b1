package zendaza.no.melretix.modern.search

/**
 * Opens url, the search page for the chosen term, in the web view.
 */
data class NavigateEvent(val url: String) : SearchEvent()
