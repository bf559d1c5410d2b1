/*
 * Resumes a suspended menu request with a failure when Volley reports an error.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.domain.Menu
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetMenuErrorCallback(
    private val continuation: Continuation<AsyncResult<Menu>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onMenuError(it)

    fun onMenuError(error: VolleyError?) {
        // Only the message survives, in a new Exception, so the Volley error itself is not kept. A
        // null error gives an empty message.
        continuation.resume(AsyncResult.Failure(Exception(error?.localizedMessage ?: "")))
    }
}
