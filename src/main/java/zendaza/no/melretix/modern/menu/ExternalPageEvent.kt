package zendaza.no.melretix.modern.menu

/**
 * A sub menu page that no native tab shows; it opens in the web view.
 */
data class ExternalPageEvent(val url: String) : MenuItem2()
