package zendaza.no.melretix.services

import com.android.volley.VolleyError
import zendaza.no.melretix.helpers.ServerLogger

class GetRemoteCustomerErrorCallback(
    private val repository: BankRepository
) : (VolleyError?) -> Unit {
    override operator fun invoke(it: VolleyError?) = onCustomerError(it)

    // Only reports the failure; no continuation is resumed here.
    fun onCustomerError(error: VolleyError?) {
        // A null error is logged with the text "null", because string templates print null that
        // way.
        ServerLogger().logToServer("Failed to fetch customer, ${error?.localizedMessage}", repository.appContext)
    }
}
