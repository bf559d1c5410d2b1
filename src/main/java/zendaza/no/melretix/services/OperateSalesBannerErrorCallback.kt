/*
 * Resumes a suspended sales-banner action report with a failure when Volley reports an error.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OperateSalesBannerErrorCallback(
    private val continuation: Continuation<AsyncResult<Unit>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onOperateSalesBannerError(it)

    fun onOperateSalesBannerError(error: VolleyError?) {
        // The Volley error passes through unchanged. Only when it is null is a new exception with
        // a fixed message created.
        continuation.resume(AsyncResult.Failure(error ?: Exception("failed to report action on salesbanner")))
    }
}
