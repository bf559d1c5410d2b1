package zendaza.no.melretix.modern.viewcomponents

/**
 * Row shown where a transaction feed has no items.
 */
class SpacerComponent : ViewComponent
