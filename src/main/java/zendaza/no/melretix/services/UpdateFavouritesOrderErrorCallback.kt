/*
 * Resumes the coroutine awaiting a favourites reorder with AsyncResult.Failure when the request
 * fails.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateFavouritesOrderErrorCallback(
    private val continuation: Continuation<AsyncResult<Unit>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) {
        // A null error becomes a generic exception, so Failure never lacks one.
        continuation.resume(AsyncResult.Failure(it ?: Exception("Failed to update favourites order")))
    }
}
