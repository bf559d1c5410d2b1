/*
 * Resumes the waiting coroutine with null on any error, dropping the VolleyError; nothing is
 * written to the status cache on this path.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CustomerStatusOnceErrorCallback(
    private val continuation: Continuation<CustomerStatus?>
) : (VolleyError?) -> Unit {
    override fun invoke(e: VolleyError?) {
        continuation.resume(null)
    }
}
