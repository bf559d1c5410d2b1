/*
 * For each list of message IDs it collects, emits the held system messages without those whose
 * systemMessageID is in the list.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.SystemMessage
import kotlinx.coroutines.flow.FlowCollector

class SystemMessageFilter(
    private val downstream: FlowCollector<List<SystemMessage>>,
    private val messages: List<SystemMessage>
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) = filterAndEmit(value)

    suspend fun filterAndEmit(it: List<Int>) {
        // An empty ID list emits every message. Each message is checked against the ID list with a
        // linear scan.
        downstream.emit(messages.filter { message ->
            message.systemMessageID !in it
        })
    }
}
