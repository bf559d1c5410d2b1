/*
 * Bridges a Volley error into the coroutine awaiting the categorized feed, resuming it with
 * Failure that wraps the error or, when it is null, a generic exception.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.models.CategoryResponse
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CategorizedFeedErrorCallback(
    private val continuation: Continuation<AsyncResult<CategoryResponse>> 
) : (VolleyError?) -> Unit {
    override fun invoke(e: VolleyError?) {
        continuation.resume(AsyncResult.Failure(e ?: Exception("Failed to get categorized feed")))
    }
}
