/*
 * Completes a system-status request by resuming the suspended caller with only the status's
 * systemMessages. The rest of SystemStatus is not passed on.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.SystemMessage
import zendaza.no.melretix.sbankenclient.models.SystemStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SystemStatusLoadedCallback(
    private val continuation: Continuation<List<SystemMessage>>
) : (SystemStatus) -> Unit {
    override operator fun invoke(it: SystemStatus) = onSystemStatusLoaded(it)

    fun onSystemStatusLoaded(systemStatus: SystemStatus) {
        continuation.resume(systemStatus.systemMessages)
    }
}
