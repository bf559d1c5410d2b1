/*
 * Resumes the coroutine awaiting a favourite account with Success wrapping the account the success
 * callback receives, matching the continuation type of AddFavouriteErrorCallback.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.FavoriteAccount
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddFavouriteSuccessCallback(
    private val continuation: Continuation<AsyncResult<FavoriteAccount>> 
) : (FavoriteAccount) -> Unit {
    override fun invoke(it: FavoriteAccount) {
        continuation.resume(AsyncResult.Success(it))
    }
}
