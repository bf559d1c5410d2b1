/*
 * Supplies a flow body that collects the Int upstream through CustomerStatusTransformCollector,
 * which ignores each value and emits the cached status, then a fresh one when available.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerStatusTransform(
    private val upstream: Flow<Int>,
    private val repository: BankRepository
) : suspend (FlowCollector<CustomerStatus?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CustomerStatus?>) {
        upstream.collect(CustomerStatusTransformCollector(collector, repository))
    }
}
