/*
 * Resumes a suspended login-info request with a failure when Volley reports an error.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.models.LoginInfo
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetLastLoginInfoErrorCallback(
    private val continuation: Continuation<AsyncResult<LoginInfo>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onLoginInfoError(it)

    fun onLoginInfoError(error: VolleyError?) {
        // Only the error's message is kept, in a fresh Exception, so the Volley type and cause are
        // lost. A null error or a null message gives an empty message.
        continuation.resume(AsyncResult.Failure(Exception(error?.localizedMessage ?: "")))
    }
}
