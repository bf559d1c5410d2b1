package zendaza.no.melretix.modern.home

/**
 * Opens the accounts overview page.
 */
object HomeToOverview : HomeState()
