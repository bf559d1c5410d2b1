package zendaza.no.melretix.modern.home

/**
 * Opens the due payments tab.
 */
object HomeToDue : HomeState()
