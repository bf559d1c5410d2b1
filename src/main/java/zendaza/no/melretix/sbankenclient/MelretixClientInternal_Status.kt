/*
 * Three status lookups share one pattern against version 3 of the native start page Status API.
 * Each sends request code 0 with an empty JSON body, decodes a response wrapper with Gson and
 * passes its item to success. A missing item is reported as failure(null), while transport errors
 * pass through as VolleyError.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson

import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import zendaza.no.melretix.sbankenclient.models.CustomerStatusResponse
import zendaza.no.melretix.sbankenclient.models.LoginInfo
import zendaza.no.melretix.sbankenclient.models.LoginInfoResponse
import zendaza.no.melretix.sbankenclient.models.SystemStatus
import zendaza.no.melretix.sbankenclient.models.SystemStatusResponse

fun MelretixClientInternal.getCustomerStatus(
    success: (CustomerStatus) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    val bff = "bff.nativestartpage"
    val endpointVersion = 3

    // For example, this becomes /bff.nativestartpage/api/v3/Status/GetCustomerStatus.
    val url = "/$bff/api/v$endpointVersion/Status/GetCustomerStatus"
    val headers = hashMapOf("Content-Type" to "application/json")

    val payloadString: String = "{}"
    this.performRequest(
        headers,
        payloadString,
        null,
        bff,
        0,
        url,
        {response ->
            val responseJson = Gson().fromJson(response.toString(), CustomerStatusResponse::class.java)
            // Gson returns null for an empty body, so the safe call covers that case as well as a
            // missing item. The !! below depends on this check.
            if (responseJson?.item != null ) {
                success(responseJson.item!!)
            } else {
                failure(null)
            }
        },
        failure
    )
}

fun MelretixClientInternal.getLastLoginInfo(
    success: (LoginInfo) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    val bff = "bff.nativestartpage"
    val endpointVersion = 3

    val url = "/$bff/api/v$endpointVersion/Status/GetLoginInfo"
    val headers = hashMapOf("Content-Type" to "application/json")

    val payloadString: String = "{}"
    this.performRequest(
        headers,
        payloadString,
        null,
        bff,
        0,
        url,
        {response ->
            val responseJson = Gson().fromJson(response.toString(), LoginInfoResponse::class.java)
            // This is the same null guard as for customer status. A reply without an item becomes
            // failure(null).
            if (responseJson?.item != null ) {
                success(responseJson.item!!)
            } else {
                failure(null)
            }
        },
        failure
    )
}

fun MelretixClientInternal.getSystemStatus(
    success: (SystemStatus) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    val bff = "bff.nativestartpage"
    val endpointVersion = 3

    val url = "/$bff/api/v$endpointVersion/Status/GetSystemStatus"
    val headers = hashMapOf("Content-Type" to "application/json")

    val payloadString: String = "{}"
    this.performRequest(
        headers,
        payloadString,
        null,
        bff,
        0,
        url,
        {response ->
            val responseJson = Gson().fromJson(response.toString(), SystemStatusResponse::class.java)
            // This is the same null guard again. Only a decoded, non-null item reaches success.
            if (responseJson?.item != null ) {
                success(responseJson.item!!)
            } else {
                failure(null)
            }
        },
        failure
    )
}
