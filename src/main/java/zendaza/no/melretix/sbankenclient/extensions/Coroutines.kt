/*
 * Turns the client's callback-style calls into suspend functions. Each wrapper suspends with
 * suspendCoroutine and passes one success callback and one error callback. The caller resumes with
 * the value or gets the error thrown, and a null error becomes IllegalStateException("Unknown
 * error"). The caller stays suspended until a callback fires, cannot be cancelled meanwhile, and a
 * second callback would make resume throw.
 */
package zendaza.no.melretix.sbankenclient.extensions

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.MelretixClientInternal
import zendaza.no.melretix.sbankenclient.domain.ProvisioningProvider
import zendaza.no.melretix.sbankenclient.getCustomer
import zendaza.no.melretix.sbankenclient.models.BillingAddress
import zendaza.no.melretix.sbankenclient.models.ProvisioningData
import customer.Customer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun MelretixClientInternal.getCardProvisionDataAsync(
    cardId: String,
    certificatesJSON: String,
    nonce: String,
    nonceSignature: String,
    billingAddress: BillingAddress,
    provider: ProvisioningProvider,
) = suspendCoroutine<ProvisioningData> { continuation ->
    getCardProvisionData(
        cardId,
        certificatesJSON,
        nonce,
        nonceSignature,
        billingAddress,
        provider,
        {
            continuation.resume(it)
        },
        { error: VolleyError? ->
            continuation.resumeWithException(error ?: IllegalStateException("Unknown error"))
        })
}

/**
 * Here `it` is the continuation, so the success lambda names its own argument customer.
 */
suspend fun MelretixClientInternal.getCustomerAsync() = suspendCoroutine<Customer> {

    getCustomer({
        customer ->
        it.resume(customer)
    }, { error ->
        it.resumeWithException(error ?: IllegalStateException("Unknown error"))
    })
}
