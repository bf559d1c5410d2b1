/*
 * Holds a sales-banner response that Gson reads: the error fields report a failed call, and items
 * holds SalesbannerDTO entries.
 */
package zendaza.no.melretix.sbankenclient.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so each read needs a null check.
 */
@Keep
data class SalesbannersDTO(

    @SerializedName("errorType")
    val errorType: Int?,

    @SerializedName("isError")
    val isError: Boolean?,

    @SerializedName("errorCode")
    val errorCode: Int?,

    @SerializedName("errorMessage")
    val errorMessage: String?,

    @SerializedName("traceId")
    val traceId: String?,

    @SerializedName("availableItems")
    val availableItems: Int?,

    @SerializedName("items")
    val items: List<SalesbannerDTO>?
)
