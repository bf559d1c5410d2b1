/*
 * Gson-mapped payload carrying a feed's category list and its delta transactions, wrapped as the
 * item of CategorizedFeedResponse.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CategoryResponse(
    @SerializedName("categories") var categories: List<Category>,
    @SerializedName("deltaTransactions") var deltaTransactions: List<FeedItem>,
) : Serializable
