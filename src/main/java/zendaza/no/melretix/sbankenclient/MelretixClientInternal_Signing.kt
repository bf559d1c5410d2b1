/*
 * Fetches document data for a signing ticket from version 2 of the signing portal API. The result
 * reaches success only when its content type is exactly text/plain.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson

import zendaza.no.melretix.sbankenclient.models.TicketDocumentData

fun MelretixClientInternal.getTicketDocumentData(
    ticketId: String,
    success: (TicketDocumentData) -> Unit,
    failure: (VolleyError?) -> Unit
) {
    val bffBks = "exec.signingportal"
    val endpointVersion = 2

    val url = "/$bffBks/api/v$endpointVersion/Ticket/$ticketId/document_data"
    val headers = hashMapOf("Content-Type" to "application/json")

    val payloadString: String = "{}"
    this.performRequest(
        headers,
        payloadString,
        null,
        bffBks,
        0,
        url,
        { response ->
            val ticketDocumentData = Gson().fromJson(response.toString(), TicketDocumentData::class.java)
            // Any other content type, including a missing one, is reported as failure(null), so
            // callers must accept a null error.
            if (ticketDocumentData.contentType=="text/plain"){
                success(ticketDocumentData)
            }else{
                failure(null)
            }

        },
        failure
    )
}
