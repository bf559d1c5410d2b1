package zendaza.no.melretix.modern.profile

/**
 * Logout event
 */
object LogoutEvent : ProfileEvent()
