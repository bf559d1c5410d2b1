/*
 * Resumes the waiting coroutine with null on any error, discarding the VolleyError itself, so
 * callers see no failure details.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AmlVerificationErrorCallback(
    private val continuation: Continuation<Boolean?> 
) : (VolleyError?) -> Unit {
    override fun invoke(e: VolleyError?) {
        continuation.resume(null)
    }
}
