/*
 * Holds a Gson-mapped reply that carries a FavoriteAccount item alongside error type, flag, code,
 * message and trace ID.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All six properties are nullable vars, so a missing JSON key leaves null, and a null isError must
 * be handled apart from false.
 */
data class AddFavoriteResponse(
    @SerializedName("item")
    var item: FavoriteAccount?,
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
) : Serializable
