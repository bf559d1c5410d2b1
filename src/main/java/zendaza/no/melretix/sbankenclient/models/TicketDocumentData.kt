/*
 * Holds one document for a signature assignment: its id, content type and content.
 */
package zendaza.no.melretix.sbankenclient.models

import androidx.annotation.Keep

@Keep
data class TicketDocumentData(
    val signatureAssignmentId: String,
    val documentId: String,
    val contentType: String,
    val content: String
)
