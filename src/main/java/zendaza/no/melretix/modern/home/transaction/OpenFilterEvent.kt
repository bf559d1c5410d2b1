package zendaza.no.melretix.modern.home.transaction

import zendaza.no.melretix.sbankenclient.models.Category

/**
 * Opens the details of a sub-category.
 */
data class OpenFilterEvent(val category: Category) : CategoryDetailsState()
