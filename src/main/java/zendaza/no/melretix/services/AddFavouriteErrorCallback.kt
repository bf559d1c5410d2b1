/*
 * Bridges a Volley error callback into a suspended coroutine awaiting a favourite account,
 * resuming it with Failure that wraps the error or, when null, a generic exception.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.models.FavoriteAccount
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddFavouriteErrorCallback(
    private val continuation: Continuation<AsyncResult<FavoriteAccount>> 
) : (VolleyError?) -> Unit {
    override fun invoke(e: VolleyError?) {
        continuation.resume(AsyncResult.Failure(e ?: Exception("Failed to add favourite")))
    }
}
