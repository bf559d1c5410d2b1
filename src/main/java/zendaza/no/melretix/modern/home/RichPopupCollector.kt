/*
 * Lets a single-banner collector receive whole banner lists, forwarding at most one RichPopup
 * banner from each list.
 */
package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.SalesType
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import kotlinx.coroutines.flow.FlowCollector

class RichPopupCollector(private val downstream: FlowCollector<Salesbanner>) :
    FlowCollector<List<Salesbanner>> {
    /**
     * Lists without a RichPopup banner are skipped.
     */
    override suspend fun emit(value: List<Salesbanner>) {
        // Only the first RichPopup is forwarded, so a list holding RichPopup A then RichPopup B
        // emits only A.
        value.filter { it.type == SalesType.RichPopup }.firstOrNull()?.let { downstream.emit(it) }
    }
}
