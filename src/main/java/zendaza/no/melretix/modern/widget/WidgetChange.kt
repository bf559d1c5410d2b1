package zendaza.no.melretix.modern.widget

/**
 * Save a new account for an existing widget.
 */
data class WidgetChange(val accountId: String) : WidgetState()
