/*
 * Resumes the coroutine awaiting a favourites reorder with Success(Unit); the request delivers no
 * value to pass on.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateFavouritesOrderSuccessCallback(
    private val continuation: Continuation<AsyncResult<Unit>>
) : () -> Unit {
    override operator fun invoke() {
        continuation.resume(AsyncResult.Success(Unit))
    }
}
