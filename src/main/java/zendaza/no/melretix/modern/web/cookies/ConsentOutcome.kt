/*
 * Closed result type whose shown cases are AcceptedOutcome and RejectedOutcome.
 */
package zendaza.no.melretix.modern.web.cookies

sealed class ConsentOutcome
