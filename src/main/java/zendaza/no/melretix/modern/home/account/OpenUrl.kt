package zendaza.no.melretix.modern.home.account

/**
 * Opens url in the web view.
 */
data class OpenUrl(val url: String) : AccountEvent()
