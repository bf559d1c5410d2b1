/*
 * Passes the request's boolean answer, unchanged, to the coroutine awaiting it; it may run only
 * once.
 */
package zendaza.no.melretix.services

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ShouldShowMastercardSuccessCallback(
    private val continuation: Continuation<Boolean>
) : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        continuation.resume(it)
    }
}
