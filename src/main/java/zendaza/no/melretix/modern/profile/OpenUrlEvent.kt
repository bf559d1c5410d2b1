package zendaza.no.melretix.modern.profile

/**
 * Opens url in the web view.
 */
data class OpenUrlEvent(val url: String) : ProfileEvent()
