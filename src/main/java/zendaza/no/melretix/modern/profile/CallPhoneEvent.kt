package zendaza.no.melretix.modern.profile

/**
 * Dials phone.
 */
data class CallPhoneEvent(val phone: String) : ProfileEvent()
