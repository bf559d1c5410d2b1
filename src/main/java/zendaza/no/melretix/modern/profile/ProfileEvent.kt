package zendaza.no.melretix.modern.profile

/**
 * Profile events.
 */
sealed class ProfileEvent
