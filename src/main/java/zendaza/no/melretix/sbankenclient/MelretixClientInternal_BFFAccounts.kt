/*
 * Fetches the accounts with a bearer GET to the native start page scope and converts the reply
 * into BFFAccounts.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson
import app.feed.BFFAccounts
import zendaza.no.melretix.sbankenclient.models.BFFAccountsResponse

internal fun MelretixClientInternal.bffAccounts(success: (BFFAccounts) -> Unit, failure: (VolleyError?) -> Unit) {
	val envScopeName = "bff.nativestartpage"
	val urlPath = "/$envScopeName/api/v1/accounts"

	val headerMap = HashMap<String, String>()
	headerMap.put("Content-Type", "application/json")

	// Parses the reply with Gson. A null items list becomes an empty list, and the favorites flag
	// is passed through unchanged.
	val listener: (Any) -> Unit = { response ->
		var bffAccountsResponse = Gson().fromJson(response.toString(), BFFAccountsResponse::class.java)
		val accounts = bffAccountsResponse.items?.toList() ?: listOf()
		var bffAccounts = BFFAccounts(accounts, bffAccountsResponse.customerHasEditedFavorites)
		success(bffAccounts)
	}
	val errorListener: (VolleyError?) -> Unit = { error ->
		failure(error)
	}

	// This GET sends a {} body, the same body fetch would send.
	val requestBody = "{}"

	sendRequest(headerMap, requestBody, envScope = envScopeName, method = 0, path = urlPath, listener = listener, errorListener = errorListener)
}
