/*
 * Pairs a possibly null account with whether the token had expired.
 */
package app.feed

import zendaza.no.melretix.sbankenclient.models.BFFAccount

data class WidgetAccountResponse(val tokenExpired:Boolean, val account:BFFAccount?)
