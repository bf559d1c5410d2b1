/*
 * Pairs a ChatType with its string value in one immutable record.
 */
package app.data

import zendaza.no.melretix.models.ChatType

data class ChatTypeMessage(val type: ChatType, val value: String)
