package zendaza.no.melretix.modern.home

/**
 * Opens the detailed cookie settings.
 */
object HomeOpenCookieSettingsEvent : HomeState()
