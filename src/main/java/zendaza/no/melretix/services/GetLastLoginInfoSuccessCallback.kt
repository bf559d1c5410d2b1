/*
 * Resumes a suspended login-info request with a success wrapping the received LoginInfo, so the
 * caller gets the same AsyncResult type as on the error path.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.LoginInfo
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetLastLoginInfoSuccessCallback(
    private val continuation: Continuation<AsyncResult<LoginInfo>>
) : (LoginInfo) -> Unit {
    override operator fun invoke(it: LoginInfo) = onLoginInfoLoaded(it)

    fun onLoginInfoLoaded(it: LoginInfo) {
        continuation.resume(AsyncResult.Success(it))
    }
}
