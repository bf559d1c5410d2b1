/*
 * Resumes the waiting coroutine with the Boolean the success callback receives; the matching error
 * callback resumes null.
 */
package zendaza.no.melretix.services

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RelegitimizeSuccessCallback(
    private val continuation: Continuation<Boolean?> 
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        continuation.resume(isSuccess)
    }
}
