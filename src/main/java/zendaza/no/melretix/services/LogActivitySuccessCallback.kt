/*
 * Resumes the suspended activity-log call with true, the counterpart of the false sent on error.
 */
package zendaza.no.melretix.services

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LogActivitySuccessCallback(
    private val continuation: Continuation<Boolean>
) : () -> Unit {
    override operator fun invoke() = onLogActivitySuccess()

    fun onLogActivitySuccess() {
        continuation.resume(true)
    }
}
