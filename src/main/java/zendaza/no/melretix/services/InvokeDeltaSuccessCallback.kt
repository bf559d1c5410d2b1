/*
 * Resumes a suspended delta call with a success carrying Unit, since the request returns no data,
 * only completion.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InvokeDeltaSuccessCallback(
    private val continuation: Continuation<AsyncResult<Unit>>
) : () -> Unit {
    override operator fun invoke() = onInvokeDeltaSuccess()

    fun onInvokeDeltaSuccess() {
        continuation.resume(AsyncResult.Success(Unit))
    }
}
