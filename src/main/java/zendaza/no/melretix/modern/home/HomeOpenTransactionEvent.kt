package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.Category

/**
 * Opens the details of one spending category.
 */
data class HomeOpenTransactionEvent(val category: Category) : HomeState()
