/*
 * Forwards each value's edited flag downstream; null stays null, and non-BFFAccounts values throw
 * ClassCastException.
 */
package zendaza.no.melretix.modern.home

import app.feed.BFFAccounts
import kotlinx.coroutines.flow.FlowCollector

class EditedFlowCollector(private val downstream: FlowCollector<Boolean?>) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    downstream.emit((value as BFFAccounts?)?.edited)
  }
}
