/*
 * Turns a failed sales-banner load into an empty list for the suspended caller, so an error looks
 * the same as having no banners.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SalesBannersErrorCallback(
    private val continuation: Continuation<List<Salesbanner>>
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onSalesBannersError(it)

    fun onSalesBannersError(error: VolleyError?) {
        continuation.resume(emptyList())
    }
}
