package zendaza.no.melretix.modern.viewcomponents

/**
 * Half-height separator.
 */
class LoadingComponent2 : ViewComponent
