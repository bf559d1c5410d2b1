/*
 * Turns a failed system-status request into an empty message list for the suspended caller, so an
 * error looks like having no messages.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.models.SystemMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SystemStatusErrorCallback(
    private val continuation: Continuation<List<SystemMessage>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onSystemStatusError(it)

    fun onSystemStatusError(error: VolleyError?) {
        continuation.resume(emptyList())
    }
}
