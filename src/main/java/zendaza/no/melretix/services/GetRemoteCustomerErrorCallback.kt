/*
 * Handles a failed customer fetch without throwing: the Volley error's message is logged through
 * ServerLogger with the repository's app context, and the waiting caller gets null.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import customer.Customer
import zendaza.no.melretix.helpers.ServerLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetRemoteCustomerErrorCallback(
    private val repository: BankRepository,
    private val continuation: Continuation<Customer?>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onCustomerError(it)

    // Reports the failure, then resumes with no customer.
    fun onCustomerError(error: VolleyError?) {
        // A null error still produces a log entry, with the text null where the message would be.
        ServerLogger().log("Failed to fetch customer, ${error?.localizedMessage}", repository.appContext)
        continuation.resume(null)
    }
}
