/*
 * Outcome case for refused consent, the counterpart of AcceptedOutcome.
 */
package zendaza.no.melretix.modern.web.cookies

object RejectedOutcome : ConsentOutcome()
