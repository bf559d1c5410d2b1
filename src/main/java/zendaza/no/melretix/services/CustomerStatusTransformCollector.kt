package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerStatusTransformCollector(
    private val collector: FlowCollector<CustomerStatus?>,
    private val repository: BankRepository
) : FlowCollector<Int> {
    /**
     * The Int itself is unused; each upstream emission triggers a cache read and a fetch. The
     * cached status may be null.
     */
    override suspend fun emit(value: Int) {
        // Emit the cached status first, then the freshly fetched one if available
        collector.emit(repository.customerStatusCache.get())
        val fresh = repository.getCustomerStatusOnce()
        if (fresh != null) {
            collector.emit(fresh)
        }
    }
}
