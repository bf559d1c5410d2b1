/*
 * Wraps one call's result: item holds the SystemStatus, and the other fields report errors.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike SalesbannersDTO, errorType is a String here, and every field is nullable and mutable.
 */
data class SystemStatusResponse(

        @SerializedName("item")
        var item: SystemStatus?,
        @SerializedName("errorType")
        var errorType: String?,
        @SerializedName("isError")
        var isError: Boolean?,
        @SerializedName("errorCode")
        var errorCode: Int?,
        @SerializedName("errorMessage")
        var errorMessage: String?,
        @SerializedName("traceId")
        var traceId: String?
): Serializable
