/*
 * Resumes a suspended customer fetch with the received Customer. Unlike the error path, this
 * continuation's type is non-null.
 */
package zendaza.no.melretix.services

import customer.Customer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetRemoteCustomerSuccessCallback(
    private val continuation: Continuation<Customer>
) : (Customer) -> Unit {
    override operator fun invoke(it: Customer) = onCustomerLoaded(it)

    fun onCustomerLoaded(it: Customer) {
        continuation.resume(it)
    }
}
