package zendaza.no.melretix.modern.profile

/**
 * Chat event
 */
object OpenChatEvent : ProfileEvent()
