/*
 * Turns each upstream BFFAccounts into the account list to display, delegating each choice to
 * FavouriteAccountsFlowCollector; upstream is collected only when this is collected.
 */
package zendaza.no.melretix.modern.home

import app.feed.BFFAccounts
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavouriteAccountsFlow(private val upstream: Flow<BFFAccounts?>) :
  Flow<List<BFFAccount>?> {
  override suspend fun collect(collector: FlowCollector<List<BFFAccount>?>) {
    upstream.collect(FavouriteAccountsFlowCollector(collector))
  }
}
