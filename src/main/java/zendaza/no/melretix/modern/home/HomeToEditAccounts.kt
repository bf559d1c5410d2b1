package zendaza.no.melretix.modern.home

/**
 * Opens the screen that chooses and orders the favourite accounts.
 */
object HomeToEditAccounts : HomeState()
