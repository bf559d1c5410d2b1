/*
 * Maps each BFFAccounts value from upstream to its edited flag, emitting null when upstream emits
 * null.
 */
package zendaza.no.melretix.modern.home

import app.feed.BFFAccounts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditedFlow(private val upstream: Flow<BFFAccounts?>) : Flow<Boolean?> {
  override suspend fun collect(collector: FlowCollector<Boolean?>) {
    upstream.collect(EditedFlowCollector(collector))
  }
}
