/*
 * Answers three yes/no task questions for the customer, all through one private generic helper.
 * The helper builds /bff.tasks/api/v1/Tasks/ followed by the endpoint's path, sends request code 0
 * with an empty JSON body and a User-Agent header, and decodes the reply into the requested class.
 * Each public function then unwraps TaskCheckResponse.item as its Boolean answer.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson

import zendaza.no.melretix.helpers.UserAgentProvider
import zendaza.no.melretix.sbankenclient.models.TaskCheckResponse

/**
 * The generic type lets each caller choose the response class while the URL, headers and transport
 * stay shared.
 */
private fun <T> MelretixClientInternal.bffTaskGetRequest(
    endpoint: BffTasksEndpoint,
    responseType: Class<T>,
    success: (T) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    val bff = "bff.tasks"
    val endpointVersion = 1

    val url = "/$bff/api/v$endpointVersion/Tasks/${endpoint.path}"
    val headers = hashMapOf(
        "Content-Type" to "application/json",
        "User-Agent" to UserAgentProvider.userAgent()
    )

    val emptyJsonPayload = "{}"

    this.performRequest(
        headers,
        emptyJsonPayload,
        null,
        bff,
        0,
        url,
        { response ->
            val typedResponse =
                Gson().fromJson(response.toString(), responseType)
            // The decoded value is passed on unchecked, unlike the Status calls, which guard
            // against a null result.
            success(typedResponse)
        },
        failure
    )
}

fun MelretixClientInternal.customerMustPerformAmlVerification(
    success: (Boolean) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    // The item field itself is the answer: true means the customer must perform AML verification.
    bffTaskGetRequest(
        BffTasksEndpoint.CUSTOMER_MUST_PERFORM_AML_VERIFICATION,
        TaskCheckResponse::class.java,
        { response ->
            success(response.item)
        },
        failure
    )
}

fun MelretixClientInternal.customerMustRelegitimize(
    success: (Boolean) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    // Same flow; only the endpoint differs.
    bffTaskGetRequest(
        BffTasksEndpoint.CUSTOMER_MUST_RELEGITIMIZE,
        TaskCheckResponse::class.java,
        { response ->
            success(response.item)
        },
        failure
    )
}

fun MelretixClientInternal.shouldShowRelegitimizePopup(
    success: (Boolean) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    bffTaskGetRequest(
        BffTasksEndpoint.SHOULD_SHOW_RELEGITIMIZE_POPUP,
        TaskCheckResponse::class.java,
        { response ->
            success(response.item)
        },
        failure
    )
}
