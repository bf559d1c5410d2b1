/*
 * For each set of banner IDs it collects, emits the held banner list without the banners whose IDs
 * are in the set.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.Salesbanner
import kotlinx.coroutines.flow.FlowCollector

class SalesBannerFilter(
    private val downstream: FlowCollector<List<Salesbanner>>,
    private val banners: List<Salesbanner>
) : FlowCollector<Set<Int>> {
    override suspend fun emit(value: Set<Int>) = filterAndEmit(value)

    suspend fun filterAndEmit(it: Set<Int>) {
        // For example, banners 1, 2 and 3 with the set {2} emit banners 1 and 3. An empty set
        // emits all of them.
        downstream.emit(banners.filter { banner ->
            banner.bannerId !in it
        })
    }
}
