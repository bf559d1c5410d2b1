/*
 * Sends two kinds of requests about sales banners to the native start page backend, both through
 * performRequest. answerSalesbanner copies a banner's fields and the chosen operation's id into a
 * SalesbannerAnswer, serialises it with Gson and sends it with request code 1. getSalesbanners
 * sends request code 0 with the page id in the query string, then turns the decoded items back
 * into Salesbanner objects. Transport errors go straight to the caller's failure callback.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson

import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.helpers.UserAgentProvider
import zendaza.no.melretix.sbankenclient.extensions.toSalesbanner
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import zendaza.no.melretix.sbankenclient.models.SalesbannerAnswer
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.sbankenclient.models.SalesbannerOperation
import zendaza.no.melretix.sbankenclient.models.SalesbannersDTO

internal fun MelretixClientInternal.answerSalesbanner(
    operation: SalesbannerOperation,
    salesbanner: Salesbanner,
    success: () -> Unit,
    failure: (VolleyError?) -> Unit
) {
    val bff = "bff.nativestartpage"

    val url = "/$bff/api/v1/Salesbanners"
    val headers = hashMapOf(
        "Content-Type" to "application/json",
        "User-Agent" to UserAgentProvider.userAgent())

    // The first two fields are always sent empty. The operation id tells the backend which action
    // was taken on this banner.
    val answer = SalesbannerAnswer("",
        "",
        salesbanner.appPageId.appPageId,
        salesbanner.type,
        salesbanner.source,
        salesbanner.position,
        salesbanner.bannerId,
        operation.id,
        salesbanner.salesforceAccountId,
        salesbanner.salesforceObjectId,
        salesbanner.salesforceName,
        salesbanner.salesforceMCJourneyName)

    val payloadString: String = Gson().toJson(answer)
    // The response body is ignored, so any successful reply calls success with no data.
    this.performRequest(
        headers,
        payloadString,
        null,
        bff,
        1,
        url,
        { response ->
            success()
        },
        failure
    )
}

internal fun MelretixClientInternal.getSalesbanners(
    appPageId: SalesbannerAppPageId,
    success: (List<Salesbanner>) -> Unit,
    failure: (VolleyError?) -> Unit,
) {
    val bff = "bff.nativestartpage"

    val url = "/$bff/api/v1/Salesbanners?appPageId=${appPageId.appPageId}"
    val headers = hashMapOf(
        "Content-Type" to "application/json",
        "User-Agent" to UserAgentProvider.userAgent(),
    )

    val payloadString: String = "{}"
    this.performRequest(
        headers,
        payloadString,
        null,
        bff,
        0,
        url,
        {response ->
            val responseAsString = response.toString()

            // A parse error is logged and treated as an empty list, so the caller gets success
            // with no banners rather than failure.
            val json = runCatching {
                Gson().fromJson(responseAsString, SalesbannersDTO::class.java)
            }.onFailure {
                ServerLogger().log("Failed to parse salesbanners ${it.message}",this.context)
            }.getOrNull()
            val items =json?.items ?: emptyList()

            // Null entries are dropped. Each banner is tagged with the page id that was requested,
            // not a value read from the response.
            success(items.filterNotNull().map { it.toSalesbanner(appPageId)})
        },
        failure
    )

}
