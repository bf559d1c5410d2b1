/*
 * Feed result that Gson builds: a count in availableItems and an items list that may be null.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeedResponse(
        @SerializedName("availableItems") var availableItems: Int,
        @SerializedName("items") var items: List<FeedItem>?
) : Serializable
