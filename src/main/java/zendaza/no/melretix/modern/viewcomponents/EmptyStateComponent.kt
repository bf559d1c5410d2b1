package zendaza.no.melretix.modern.viewcomponents

/**
 * Medium-height separator.
 */
class EmptyStateComponent : ViewComponent
