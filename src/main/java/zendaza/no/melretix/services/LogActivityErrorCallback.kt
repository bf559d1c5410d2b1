/*
 * Reports a failed activity log to the suspended caller as false. The Volley error is ignored, so
 * callers learn only whether the call succeeded.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LogActivityErrorCallback(
    private val continuation: Continuation<Boolean>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onLogActivityError(it)

    fun onLogActivityError(it: VolleyError?) {
        continuation.resume(false)
    }
}
