package zendaza.no.melretix.modern.viewcomponents

/**
 * Row shown where the transaction feed failed to load.
 */
class DividerComponent : ViewComponent
