/*
 * Read-only Gson model naming a feed's account by number, id and name; any of them may be null.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeedAccount(
        @SerializedName("accountNumber") val accountNumber: String?,
        @SerializedName("accountId") val accountId: String?,
        @SerializedName("accountName") val accountName: String?
) : Serializable
