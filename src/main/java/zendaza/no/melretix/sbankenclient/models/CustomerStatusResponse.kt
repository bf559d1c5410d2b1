/*
 * Reply wrapper that Gson parses for customer status: the payload sits in item, next to error
 * fields, and every field is nullable.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomerStatusResponse(
        @SerializedName("item") var item: CustomerStatus?,
        @SerializedName("errorType") var errorType: String?,
        @SerializedName("isError") var isError: Boolean?,
        @SerializedName("errorCode") var errorCode: Int?,
        @SerializedName("errorMessage") var errorMessage: String?,
        @SerializedName("traceId") var traceId: String?
) : Serializable
