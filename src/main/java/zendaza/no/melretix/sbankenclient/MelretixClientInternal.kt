/*
 * Extends MelretixClient with the request helpers the app's API groups call, plus card
 * provisioning and push authentication ticket operations. The constructor fills apiUrls with one
 * https host per scope before any request is made, and later calls name their scope through
 * envScope or apiName. Each operation builds a JSON body with Gson, wraps the caller's callbacks
 * in listener and error listener lambdas, and hands them to one of the transport helpers at the
 * bottom of the class. Bearer calls go through sendRequest, fetch or performRequest, and ticket
 * calls under /api/anonymous/ go through sendAnonymousRequest or fetchAnonymous.
 */
package zendaza.no.melretix.sbankenclient

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.Gson
import environment.DomainResolver
import app.handshake.HandshakeConfigStore
import zendaza.no.melretix.helpers.DeviceTypeDetector
import zendaza.no.melretix.sbankenclient.domain.ProvisioningProvider
import zendaza.no.melretix.sbankenclient.models.BillingAddress
import zendaza.no.melretix.sbankenclient.models.CardProvisionInfo
import zendaza.no.melretix.sbankenclient.models.ProvisioningData
import zendaza.no.melretix.sbankenclient.models.SignedTicket
import melretix.no.zendaza.sbankenclient.Models.AccessToken
import melretix.no.zendaza.sbankenclient.MelretixClient

class MelretixClientInternal : MelretixClient {
    /**
     * Runs after the superclass constructor, so the baseUrl and apiUrls values set here replace
     * any it stored. The fixed hosts come from DomainResolver, and handshake entries are copied in
     * after them.
     */
    internal constructor(clientId: String, secret: String, context: Context, token: AccessToken?) : super(clientId, secret, context, token) {
        baseUrl = "https://" + DomainResolver().getBaseHost(context)
        apiUrls[""] = baseUrl
        apiUrls["EPI"] = "https://" + DomainResolver().getEpiHost(context)

        // Extra API hosts announced by the handshake configuration
        val handshakeConfig = HandshakeConfigStore.loadHandshakeConfig(context)
        // Handshake entries are written after the fixed ones, so a handshake key equal to "EPI" or
        // to the base key replaces that host. A missing config or null apiUris leaves only the
        // fixed entries.
        val apiUris = handshakeConfig?.apiUris
        if (apiUris != null) {
            for ((key, url) in apiUris) {
                // The scheme is prefixed to each announced value, matching how the fixed hosts are
                // built.
                apiUrls[key] = "https://$url"
            }
        }
    }

    /**
     * Requests wallet provisioning data for a card from the endpoint matching the provider. It
     * posts the card details, wallet ids, billing address and this device's type, and parses the
     * JSON reply into ProvisioningData before calling success.
     */
    internal fun getCardProvisionData(
            cardNumber: String?,
            cardExpiry: String?,
            clientDeviceId: String,
            clientWalletAccountId: String,
            billingAddress: BillingAddress,
            provisioningProvider: ProvisioningProvider,
            success: (ProvisioningData) -> Unit,
            failure: (VolleyError?) -> Unit
    ) {
        val urlPath = when (provisioningProvider) {
            ProvisioningProvider.GOOGLE_PAY ->
                "/core.app/api/v1/DigitalWallet/GetGooglePayProvisioningData"
            ProvisioningProvider.SAMSUNG_PAY ->
                "/core.app/api/v1/DigitalWallet/GetSamsungPayProvisioningData"
        }
        val deviceType = DeviceTypeDetector().getDeviceType(context)
        val listener: (Any) -> Unit = { response ->
            val provisionData = Gson().fromJson(response.toString(), ProvisioningData::class.java)
            success(provisionData)
        }
        val errorListener: (VolleyError?) -> Unit = { error -> failure(error) }
        val emptyHeaders = java.util.HashMap<String, String>()
        val body = Gson().toJson(CardProvisionInfo(cardNumber, cardExpiry, clientDeviceId, clientWalletAccountId, billingAddress, deviceType))
        // method = 1 is Volley's POST. No extra headers are passed, and contentType keeps its
        // application/json default.
        sendRequest(emptyHeaders, body, envScope = "core.app", method = 1, path = urlPath, listener = listener, errorListener = errorListener)
    }

    /**
     * Posts the signed ticket anonymously to the stamp endpoint. The reply body is ignored, and
     * success fires on any successful response. cancelTicket and stampTicketBiometry differ only
     * in the last path segment.
     */
    internal fun stampTicket(signature: String, message: String, activationId: String, ticketId: String, success: () -> Unit, failure: (VolleyError?) -> Unit) {
        val urlPath = "/exec.authenticationsupport/api/anonymous/v1/AuthenticationMobilePush/$ticketId/stamp"

        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"

        val signedTicket = SignedTicket(signature, message, activationId)

        val listener: (Any) -> Unit = { success() }
        val errorListener: (VolleyError?) -> Unit = { error -> failure(error) }

        val body = Gson().toJson(signedTicket)

        sendAnonymousRequest(headerMap, body, "application/json", "exec.authenticationsupport", 1, urlPath, listener, errorListener)
    }

    /**
     * Same request shape as stampTicket, sent to the ticket's cancel segment.
     */
    internal fun cancelTicket(signature: String, message: String, activationId: String, ticketId: String, success: () -> Unit, failure: (VolleyError?) -> Unit) {
        val urlPath = "/exec.authenticationsupport/api/anonymous/v1/AuthenticationMobilePush/$ticketId/cancel"

        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"

        val signedTicket = SignedTicket(signature, message, activationId)

        val listener: (Any) -> Unit = { success() }
        val errorListener: (VolleyError?) -> Unit = { error -> failure(error) }

        val body = Gson().toJson(signedTicket)

        sendAnonymousRequest(headerMap, body, "application/json", "exec.authenticationsupport", 1, urlPath, listener, errorListener)
    }

    /**
     * Asks whether a ticket is still active with an anonymous GET (method 0) and an empty body.
     */
    internal fun isTicketActive(ticketId: String, callback: (Boolean) -> Unit) {
        val urlPath = "/exec.authenticationsupport/api/anonymous/v1/AuthenticationMobilePush/$ticketId/Active"

        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"

        // Only a reply whose string form is exactly true counts as active. Any other text,
        // including a different case or a quoted value, gives false.
        val listener: (Any) -> Unit = { response ->
            val isActive = response.toString() == "true"
            callback(isActive)
        }
        // Errors are also reported as false, so the callback cannot tell a failed request from an
        // inactive ticket.
        val errorListener: (VolleyError?) -> Unit = { error -> callback(false) }

        val requestBody: String = ""

        fetchAnonymous(headerMap, requestBody, envScope = "exec.authenticationsupport", method = 0, path = urlPath, listener = listener, errorListener = errorListener)
    }

    /**
     * Same as stampTicket, sent to the stampec segment.
     */
    internal fun stampTicketBiometry(signature: String, message: String, activationId: String, ticketId: String, success: () -> Unit, failure: (VolleyError?) -> Unit) {
        val urlPath = "/exec.authenticationsupport/api/anonymous/v1/AuthenticationMobilePush/$ticketId/stampec"

        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"

        val signedTicket = SignedTicket(signature, message, activationId)

        val listener: (Any) -> Unit = { success() }
        val errorListener: (VolleyError?) -> Unit = { error -> failure(error) }

        val body = Gson().toJson(signedTicket)

        sendAnonymousRequest(headerMap, body, "application/json", "exec.authenticationsupport", 1, urlPath, listener, errorListener)
    }
    // Transport used by the API groups: bearer requests go through httpRequest, ticket calls
    // (/api/anonymous/) through unauthenticatedHttpRequest. The path is appended to the scope's host.
    internal fun sendRequest(headers: HashMap<String, String>, body: String, contentType: String = "application/json", envScope: String, method: Int, path: String, listener: (Any) -> Unit, errorListener: (VolleyError?) -> Unit) =
        httpRequest(headers, body, contentType, envScope, method, path, listener, errorListener)

    /**
     * Bearer request that always sends {} as a JSON body, for calls that need no payload, such as
     * GETs.
     */
    internal fun fetch(headers: HashMap<String, String>, envScope: String, method: Int, path: String, listener: (Any) -> Unit, errorListener: (VolleyError?) -> Unit) =
        httpRequest(headers, "{}", "application/json", envScope, method, path, listener, errorListener)

    /**
     * Anonymous counterpart of sendRequest, with contentType defaulting to application/json.
     */
    internal fun sendAnonymousRequest(headers: HashMap<String, String>, body: String, contentType: String = "application/json", envScope: String, method: Int, path: String, listener: (Any) -> Unit, errorListener: (VolleyError?) -> Unit) =
        unauthenticatedHttpRequest(headers, body, contentType, envScope, method, path, listener, errorListener)

    /**
     * Anonymous counterpart of fetch, except that the caller supplies the body. The content type
     * is fixed to application/json.
     */
    internal fun fetchAnonymous(headers: HashMap<String, String>, body: String, envScope: String, method: Int, path: String, listener: (Any) -> Unit, errorListener: (VolleyError?) -> Unit) =
        unauthenticatedHttpRequest(headers, body, "application/json", envScope, method, path, listener, errorListener)

    /**
     * A null contentType falls back to application/json, so passing null sends the request as
     * application/json. The error given to failure is nullable and is forwarded as received.
     */
    internal fun performRequest(headers: HashMap<String, String>, body: String, contentType: String?, apiName: String, method: Int, path: String, success: (Any) -> Unit, failure: (VolleyError?) -> Unit) =
        httpRequest(headers, body, contentType ?: "application/json", apiName, method, path, success, failure)

    // As performRequest, for callers whose failure takes a non-null error: a missing token is
    // reported as a VolleyError too.
    internal fun request(headers: HashMap<String, String>, body: String, contentType: String?, apiName: String, method: Int, path: String, success: (Any) -> Unit, failure: (VolleyError) -> Unit) =
        performRequest(headers, body, contentType, apiName, method, path, success) { failure(it ?: VolleyError("No access token")) }

    // The web bank's own endpoint (scope "EPI") instead of the bff route.
    internal fun requestDirectly(headers: HashMap<String, String>, body: String, contentType: String?, apiName: String, method: Int, path: String, success: (Any) -> Unit, failure: (VolleyError) -> Unit) =
        request(headers, body, contentType, apiName, method, path, success, failure)
}
