/*
 * Resumes a suspended favourite-removal call with a success carrying Unit. No data comes back,
 * only the fact that the request completed.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoveFavouriteSuccessCallback(
    private val continuation: Continuation<AsyncResult<Unit>>
) : () -> Unit {
    override operator fun invoke() = onRemoveFavouriteSuccess()

    fun onRemoveFavouriteSuccess() {
        continuation.resume(AsyncResult.Success(Unit))
    }
}
