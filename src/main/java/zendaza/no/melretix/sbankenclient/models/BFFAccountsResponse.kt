package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 An object that contains a list of bank accounts, and several other properties.
 */
data class BFFAccountsResponse(

        @SerializedName ("customerHasEditedFavorites")
        var customerHasEditedFavorites  : Boolean,

        @SerializedName ("availableItems")
        var availableItems              : Int?              = 0,

        @SerializedName ("errorType")
        var errorType                   : String?           = null,

        @SerializedName ("isError")
        var isError                     : Boolean?          = false,

        @SerializedName ("errorCode")
        var errorCode                   : Int?              = 0,

        @SerializedName ("errorMessage")
        var errorMessage                : String?           = null,

        @SerializedName ("traceId")
        var traceId                     : String?           = null,

        @SerializedName ("items")
        var items                       : Array<BFFAccount>? = null
): Serializable
