/*
 * Gson-mapped envelope that wraps one CategoryResponse item together with the API's error flag,
 * error type, error message and trace id.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CategorizedFeedResponse(
    @SerializedName("item") var item: CategoryResponse,

    @SerializedName("errorType") var errorType: String?,
    @SerializedName("isError") var isError: Boolean,
    @SerializedName("errorMessage") var errorMessage: String?,
    @SerializedName("traceId") var traceId: String?,
) : Serializable
