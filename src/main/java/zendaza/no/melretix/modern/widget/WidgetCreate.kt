package zendaza.no.melretix.modern.widget

/**
 * Save the chosen account for a newly added widget and return the result to the host.
 */
data class WidgetCreate(val accountId: String) : WidgetState()
