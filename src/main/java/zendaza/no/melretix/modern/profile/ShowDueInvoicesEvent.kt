package zendaza.no.melretix.modern.profile

/**
 * Due invoices event
 */
object ShowDueInvoicesEvent : ProfileEvent()
