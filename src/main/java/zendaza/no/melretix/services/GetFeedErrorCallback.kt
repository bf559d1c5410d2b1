/*
 * Turns a failed feed request into a failure result for the suspended feed caller.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetFeedErrorCallback(
    private val continuation: Continuation<AsyncResult<List<FeedItem>>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onFeedError(it)

    fun onFeedError(error: VolleyError?) {
        // VolleyError is itself an exception, so it passes through whole. Only a null error is
        // replaced by a new exception with a fixed message.
        continuation.resume(AsyncResult.Failure(error ?: Exception("Failed to load feed")))
    }
}
