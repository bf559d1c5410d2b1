/*
 * Outcome case for accepted consent, the counterpart of RejectedOutcome.
 */
package zendaza.no.melretix.modern.web.cookies

object AcceptedOutcome : ConsentOutcome()
