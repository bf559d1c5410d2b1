/*
 * Immutable wrapper carrying a single ChatActionValue.
 */
package app.data

import zendaza.no.melretix.models.ChatActionValue

data class ChatStateMessage(val value: ChatActionValue)
