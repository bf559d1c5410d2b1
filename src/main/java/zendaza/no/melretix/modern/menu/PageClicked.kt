package zendaza.no.melretix.modern.menu

/**
 * Opens the menu page at url.
 */
data class PageClicked(val url: String) : SubMenuHelper()
