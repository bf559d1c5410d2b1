/*
 * Holds account info ids in list order, serialized by Gson as orderedAccountInfoIds.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both the array and its elements may be null, and array equality is by reference.
 */
data class UpdateFavoritesRequest(
    @SerializedName("orderedAccountInfoIds")
    var orderedAccountInfoIds: Array<Int?>? = null): Serializable {
}
