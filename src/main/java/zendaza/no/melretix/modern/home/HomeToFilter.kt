package zendaza.no.melretix.modern.home

/**
 * Opens the transaction filter.
 */
object HomeToFilter : HomeState()
