/*
 * Rewrites each notification's actionUrl through the repository's URL resolver, caches the
 * rewritten status, then resumes the waiting coroutine with that same copy.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CustomerStatusOnceSuccessCallback(
    private val repository: BankRepository,
    private val continuation: Continuation<CustomerStatus?>
) : (CustomerStatus) -> Unit {
    override fun invoke(status: CustomerStatus) {
        val notifications = status.notifications.map { notif ->
            notif.copy(actionUrl = repository.urlRepository.resolveUrl(notif.actionUrl))
        }
        val resolvedStatus = status.copy(notifications = notifications)
        // The cache holds the resolved copy, so later cache reads see rewritten URLs.
        repository.customerStatusCache.set(resolvedStatus)
        continuation.resume(resolvedStatus)
    }
}
