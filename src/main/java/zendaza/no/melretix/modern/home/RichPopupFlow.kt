/*
 * Turns a flow of banner lists into a flow of banners, and each collect call collects the source
 * again.
 */
package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.Salesbanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RichPopupFlow(private val source: Flow<List<Salesbanner>>) : Flow<Salesbanner> {
    override suspend fun collect(collector: FlowCollector<Salesbanner>) {
        source.collect(RichPopupCollector(collector))
    }
}
