package zendaza.no.melretix.modern.home

/**
 * Opens url: inside the app for trusted hosts, else after the leave-app dialog.
 */
data class OpenUrlEvent(val url: String) : HomeState()
