package zendaza.no.melretix.modern.viewcomponents

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Free-text search field, bound both ways to searchString.
 */
class SearchComponent(val searchString: MutableStateFlow<String>) : ViewComponent
