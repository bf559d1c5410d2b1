/*
 * Ends the awaiting coroutine with false when the request fails.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ShouldShowMastercardErrorCallback(
    private val continuation: Continuation<Boolean>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) {
        // The error is dropped, so a failure reads as "do not show".
        continuation.resume(false)
    }
}
