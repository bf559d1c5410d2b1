package zendaza.no.melretix.modern.viewcomponents

/**
 * Heading of a sub menu.
 */
data class TitleComponent(val title: CharSequence?) : ViewComponent
