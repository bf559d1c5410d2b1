/*
 * Sends HTTP requests through one Volley queue and attaches a bearer token obtained by the
 * client-credentials flow. An authenticated call first resolves a token through withAccessToken.
 * It then builds a StringRequest whose URL is the base chosen by getUrl plus the given path, and
 * queues it; results arrive later on the success or failure callbacks. The JSON overload turns its
 * body into a string and hands it to the string overload, while unauthenticatedHttpRequest skips
 * the token step.
 */
package melretix.no.zendaza.sbankenclient

import android.content.Context
import android.util.Base64

import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson

import java.net.URLEncoder

import org.json.JSONObject

import melretix.no.zendaza.sbankenclient.Models.AccessToken

import storage.TokenStorage

import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

open class MelretixClient(private val clientId: String, private val secret: String, val context : Context, private val accessToken: AccessToken?) {
        /**
         * Each client instance has its own queue, created from the given context, and every
         * request built here goes through it.
         */
        private val requestQueue : RequestQueue = Volley.newRequestQueue(context)


        val extras : TokenStorage = TokenStorage
        var baseUrl : String = "https://api.bank.example"

        val apiUrls : HashMap<String,String>  = hashMapOf(
            "" to "https://api.bank.example"
        )
        /**
         * Looks up the base URL by API name and falls back to baseUrl for unknown names; the empty
         * name, which is the default everywhere, has its own entry, and the token request uses it
         * too.
         */
        fun getUrl(apiName : String) : String{
            return apiUrls[apiName] ?: baseUrl
        }

        // Uses the given token, else a stored one, else requests a new one; hands null on failure.
        private fun withAccessToken(callback: (AccessToken?) -> Unit) {
            if (accessToken != null) {
                callback(accessToken)
                return
            }
            val get = extras.load(context)
            if (get != null) {
                callback(get)
                return
            }
            // Builds the Basic credential: client id and secret are URL-encoded, joined by a
            // colon, turned into UTF-8 bytes and Base64-encoded without wrapping, because a
            // wrapped value would put line breaks into the header.
            val txt = URLEncoder.encode(clientId, "utf-8") + ":" + URLEncoder.encode(secret, "utf-8")
            val data = txt.toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeToString(data, Base64.NO_WRAP)

            // Method 1 is Volley's POST; the form parameters and headers come from the overrides
            // below.
            val tokenRequest = object : StringRequest(1, apiUrls[""], { response: String? ->
                // Parse and store the new token before handing it on.
                val token = Gson().fromJson(response, AccessToken::class.java)
                token.setExpiryDate()
                extras.save(context, token)
                callback(token)
            }, ErrorCallback(callback)) {
                // Volley encodes these parameters as the form body, which matches the form content
                // type set in the headers.
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["grant_type"] = "client_credentials"
                    return params
                }
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = "Basic $base64"
                    headers["Accept"] = "application/json"
                    headers["Content-Type"] = "application/x-www-form-urlencoded; charset=utf-8"
                    return headers
                }
            }
            requestQueue.add(tokenRequest)
        }

        /**
         * Any failure of the token request reaches the caller as a null token, so httpRequest
         * reports it through failure(null) with no VolleyError.
         */
        private class ErrorCallback(private val callback: (AccessToken?) -> Unit) : Response.ErrorListener{
            override fun onErrorResponse(e: VolleyError) {
                callback(null)
            }
        }

    /**
     * Success receives the raw response string; failure receives null when no token could be
     * obtained, and the Volley error when the request itself fails.
     */
    fun httpRequest(headers: HashMap<String,String>, body : String, contentType : String = "application/json", apiName: String="", method : Int, url : String, success: (Any) -> Unit, failure: (VolleyError?) -> Unit) {
        return withAccessToken (fun(token : AccessToken?) {
            if (token == null) {
                failure(null);
                return;
            }

            // This local shadows the baseUrl property and holds the base chosen for apiName.
            val baseUrl = getUrl(apiName)

            val putRequest = object : StringRequest(
                method,
                baseUrl+url,
                { response: String ->
                    success(response)
                },
                { error: VolleyError? ->
                    failure(error)
                }
            ){
                override fun getBodyContentType(): String {
                    return contentType
                }

                override fun getBody(): ByteArray {
                    return body.toByteArray(Charsets.UTF_8)
                }

                override fun getHeaders(): MutableMap<String, String> {
                    // Adds the bearer token to the caller's own map and returns that map, so the
                    // entry stays in the map after the call.
                    headers.put("Authorization", "Bearer ${token.getAccessToken()}")
                    return headers
                }
            }

            // Sets a 25000 ms timeout and zero retries, so the 1.5 backoff multiplier never
            // applies and a timed-out request goes straight to failure.
            putRequest.setRetryPolicy(
                DefaultRetryPolicy(25000, 0, 1.5f)
            )
            requestQueue.add(putRequest)
        })
    }

    /**
     * A null body is sent as an empty JSON object, "{}"; calls that leave out body resolve to this
     * overload, because only it gives body a default.
     */
    fun httpRequest(headers: HashMap<String,String>, body : JSONObject? = null, contentType : String = "application/json", apiName: String = "", method : Int, url: String, success: (Any) -> Unit, failure: (VolleyError?) -> Unit) {
        val bodyString: String = body?.toString() ?: JSONObject().toString()
        return httpRequest(
            headers,
            bodyString,
            contentType,
            apiName,
            method,
            url,
            success,
            failure
        )
    }

    /**
     * Uses the same request shape as httpRequest but sends it at once, with the given headers
     * unchanged and no token lookup.
     */
    fun unauthenticatedHttpRequest(headers: HashMap<String,String>, body : String, contentType : String = "application/json", apiName: String = "", method : Int, url: String, success: (Any) -> Unit, failure: (VolleyError?) -> Unit) {
        val baseUrl = getUrl(apiName)
        val putRequest = object : StringRequest(
            method,
            baseUrl+url,
            ResponseListener<kotlin.Any>(success),
            ErrorListener(failure)
        ){
            override fun getBodyContentType(): String {
                return contentType
            }

            override fun getBody(): ByteArray {
                return body.toByteArray(Charsets.UTF_8)
            }

            override fun getHeaders(): MutableMap<String, String> {
                return headers
            }
        }

        putRequest.setRetryPolicy(
            DefaultRetryPolicy(25000, 0, 1.5f)
        )
        requestQueue.add(putRequest)
    }

    private class ResponseListener<T>(private val callback : (Any) -> Unit) : Response.Listener<String> {
        override fun onResponse(response: String) {
            callback(response)
        }
    }

    private class ErrorListener(private val callback : (VolleyError?) -> Unit) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callback(error)
        }
    }
}
