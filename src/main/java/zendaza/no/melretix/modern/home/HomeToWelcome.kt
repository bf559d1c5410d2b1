package zendaza.no.melretix.modern.home

/**
 * Opens the welcome sheet.
 */
object HomeToWelcome : HomeState()
