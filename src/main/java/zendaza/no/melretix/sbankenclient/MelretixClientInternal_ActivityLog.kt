/*
 * Posts an activity log entry as JSON to the native start page scope with bearer auth, then
 * reports either plain success or the Volley error. The reply body is ignored.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson
import app.feed.ActivityLogRequest

internal fun MelretixClientInternal.logActivity(logRequest: ActivityLogRequest, success: () -> Unit, failure: (VolleyError?) -> Unit) {
	val envScopeName = "bff.nativestartpage"
	val urlPath = "/$envScopeName/api/v1/ActivityLog"

	val headerMap = HashMap<String, String>()
	headerMap.put("Content-Type", "application/json")

	val listener: (Any) -> Unit = { _ ->
		success()
	}
	val errorListener: (VolleyError?) -> Unit = { error ->
		failure(error)
	}

	val body = Gson().toJson(logRequest)

	sendRequest(headerMap, body, envScope = envScopeName, method = 1, path = urlPath, listener = listener, errorListener = errorListener)
}
