/*
 * Picks the accounts to emit for each received BFFAccounts value.
 */
package zendaza.no.melretix.modern.home

import app.feed.BFFAccounts
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import kotlinx.coroutines.flow.FlowCollector

class FavouriteAccountsFlowCollector(
  private val downstream: FlowCollector<List<BFFAccount>?>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val accounts = value as BFFAccounts?
    // An edited account list shows only the favourite accounts.
    downstream.emit(
      when {
        // Null input passes through as null rather than an empty list.
        accounts == null -> null
        // With favourite A and non-favourite B, edited emits [A], otherwise [A, B].
        accounts.edited -> accounts.accounts.filter { it.isFavorite }
        else -> accounts.accounts
      }
    )
  }
}
