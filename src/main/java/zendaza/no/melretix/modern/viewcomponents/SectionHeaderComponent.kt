package zendaza.no.melretix.modern.viewcomponents

/**
 * Standard separator between list sections.
 */
class SectionHeaderComponent : ViewComponent
