package zendaza.no.melretix.modern.viewcomponents

/**
 * Warning row with one line of text.
 */
data class TitleItem(val title: CharSequence) : ViewComponent
