/*
 * Holds payload fields of a push message. Gson reads url from the JSON key Url and the others by
 * name.
 */
package zendaza.no.melretix.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PushMessagePayload(
        var ticketId: String?,
        var fullText: String?,
        @SerializedName("Url")
        var url: String?
) : Serializable
