/*
 * Gson model of a login record; dateTime stays a raw string, unlike the Date field in
 * FavoriteAccount.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginInfo(
        @SerializedName("dateTime") var dateTime: String,
        @SerializedName("provider") var provider: String
) : Serializable
