/*
 * Resumes a suspended delta call with a failure when Volley reports an error.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InvokeDeltaErrorCallback(
    private val continuation: Continuation<AsyncResult<Unit>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onInvokeDeltaError(it)

    fun onInvokeDeltaError(error: VolleyError?) {
        // The Volley error is kept as it is. A null error becomes an Exception with no message.
        continuation.resume(AsyncResult.Failure(error ?: Exception()))
    }
}
