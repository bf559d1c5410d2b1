/*
 * Stores fetched accounts in the repository's accountsCache before resuming the waiting coroutine
 * with Success, so the cache is updated once the caller continues.
 */
package zendaza.no.melretix.services

import app.feed.BFFAccounts
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetAccountsSuccessCallback(
    private val repository: BankRepository,
    private val continuation: Continuation<AsyncResult<BFFAccounts>>
) : (BFFAccounts) -> Unit {
    override fun invoke(accs: BFFAccounts) {
        repository.accountsCache.set(accs)
        continuation.resume(AsyncResult.Success(accs))
    }
}
