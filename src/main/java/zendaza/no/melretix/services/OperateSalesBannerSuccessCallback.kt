/*
 * Resumes a suspended sales-banner action report with a success carrying Unit, since the request
 * yields no data beyond having completed.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OperateSalesBannerSuccessCallback(
    private val continuation: Continuation<AsyncResult<Unit>>
) : () -> Unit {
    override operator fun invoke() = onOperateSalesBannerSuccess()

    fun onOperateSalesBannerSuccess() {
        continuation.resume(AsyncResult.Success(Unit))
    }
}
