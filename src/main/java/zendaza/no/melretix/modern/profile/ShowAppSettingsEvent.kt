package zendaza.no.melretix.modern.profile

/**
 * App Settings event
 */
object ShowAppSettingsEvent : ProfileEvent()
