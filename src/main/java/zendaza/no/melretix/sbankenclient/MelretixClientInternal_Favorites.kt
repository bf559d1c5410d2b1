/*
 * Manages the customer's favorite accounts on the start-page service: adding one by account number
 * and provider, removing one by numeric id, and saving a new order of ids. Each call builds a JSON
 * body where it has one and sets a JSON Content-Type header. It then hands the path and its own
 * numeric code to request, passing the caller's failure callback straight through.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import zendaza.no.melretix.sbankenclient.models.AddFavoriteRequest
import zendaza.no.melretix.sbankenclient.models.AddFavoriteResponse
import zendaza.no.melretix.sbankenclient.models.FavoriteAccount
import zendaza.no.melretix.sbankenclient.models.UpdateFavoritesRequest

internal fun MelretixClientInternal.addCustomerFavorite(accountNumber: String, provider: String, success: (item: FavoriteAccount) -> (Unit), failure: (e: VolleyError?) -> (Unit)) {
    val path = "/bff.nativestartpage/api/v1/accounts"
    val body = AddFavoriteRequest(accountNumber, provider)
    val gson = Gson()
    val json = gson.toJson(body)
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        json,
        null,
        "bff.nativestartpage", 1, path,
        {
            val gson2 = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
            val result = gson2.fromJson(it.toString(), AddFavoriteResponse::class.java)
            // A null result or a null item calls failure with null instead of success, which is
            // why this function's failure callback takes a nullable error.
            result?.item?.let(success) ?: failure(null)
        },
        failure)
}


internal fun MelretixClientInternal.deleteCustomerFavorite(accountId: Int, success: () -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    val path = "/bff.nativestartpage/api/v1/accounts/$accountId"
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        "{}",
        null,
        "bff.nativestartpage", 3, path,
        {
            success()
        },
        failure)
}



internal fun MelretixClientInternal.updateCustomerFavorites(orderedAccountIds: Array<Int>, success: () -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    val path = "/bff.nativestartpage/api/v1/accounts"
    // The ids are copied into an Int? array to fit UpdateFavoritesRequest, and their order is
    // kept, so the array carries the new ordering unchanged.
    val body = UpdateFavoritesRequest(orderedAccountIds.map { it }.toTypedArray<Int?>())
    val gson = Gson()
    val json = gson.toJson(body)

    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        json,
        null,
        "bff.nativestartpage", 2, path,
        {
            success()
        },
        failure)
}
