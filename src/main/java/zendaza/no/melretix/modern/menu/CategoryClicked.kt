package zendaza.no.melretix.modern.menu

/**
 * Opens the sub menu of the menu category id.
 */
data class CategoryClicked(val id: String) : SubMenuHelper()
