package zendaza.no.melretix.modern.profile

/**
 * Sends feedback on the beta app.
 */
object FeedbackEvent : ProfileEvent()
