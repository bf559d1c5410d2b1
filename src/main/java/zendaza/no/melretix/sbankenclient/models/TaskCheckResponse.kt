/*
 * Result of a task check with a Boolean item and error fields beside it.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * item and isError are non-null, and unlike SystemStatusResponse there is no errorCode.
 */
data class TaskCheckResponse(
        @SerializedName("item")
        var item: Boolean,

        @SerializedName("errorType")
        var errorType: String?,

        @SerializedName("isError")
        var isError: Boolean,

        @SerializedName("errorMessage")
        var errorMessage: String?,

        @SerializedName("traceId")
        var traceId: String?
) : Serializable
