/*
 * Loads a customer with a bearer GET to the native start page scope and unwraps it from the
 * reply's item property.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import customer.Customer

internal fun MelretixClientInternal.getCustomer(success: (Customer) -> Unit, failure: (VolleyError?) -> Unit) {
	val envScopeName = "bff.nativestartpage"
	val urlPath = "/$envScopeName/api/v1/Customers"

	val headerMap = HashMap<String, String>()
	headerMap.put("Content-Type", "application/json")
	headerMap.put("customerId", "")

	// This Gson instance parses Date fields in a pattern with seconds and no zone offset. The
	// outer reply is read as a JsonObject so that only item is mapped to Customer.
	val listener: (Any) -> Unit = { response ->
		val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
		val jsonResult = gson.fromJson(response.toString(), JsonObject::class.java)
		val jsonCustomer = jsonResult.get("item")
		val customer = gson.fromJson(jsonCustomer, Customer::class.java)
		success(customer)
	}
	val errorListener: (VolleyError?) -> Unit = { error ->
		failure(error)
	}

	fetch(headerMap, envScope = envScopeName, method = 0, path = urlPath, listener = listener, errorListener = errorListener)
}
