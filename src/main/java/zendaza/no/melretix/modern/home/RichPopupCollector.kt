package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.SalesType
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import kotlinx.coroutines.flow.FlowCollector

class RichPopupCollector(private val downstream: FlowCollector<Salesbanner>) :
    FlowCollector<List<Salesbanner>> {
    /**
     * Every list must contain a RichPopup banner, or first() throws NoSuchElementException.
     */
    override suspend fun emit(value: List<Salesbanner>) {
        downstream.emit(value.filter { it.type == SalesType.RichPopup }.first())
    }
}
