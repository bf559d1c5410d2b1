/*
 * Holds one sales banner answer as a Gson-mapped JSON record. Each property binds to the key named
 * in its annotation, and every field is nullable, so a missing or null key comes through as null
 * instead of failing.
 */
package zendaza.no.melretix.sbankenclient.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SalesbannerAnswer(
    @SerializedName("uriStem")
    val uriStem: String?,
    @SerializedName("businessId")
    val businessId: String?,
    @SerializedName("appPageId")
    val appPageId: String?,
    @SerializedName("messageType")
    val messageType: SalesType?,
    @SerializedName("responseType")
    val responseType: SalesBannerSource?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("bannerId")
    val bannerId: Int?,
    @SerializedName("operation")
    val operation: Int?,
    @SerializedName("salesforceAccountId")
    val salesforceAccountId: String?,
    @SerializedName("salesforceObjectId")
    val salesforceObjectId: String?,
    @SerializedName("salesforceName")
    val salesforceName: String?,
    @SerializedName("salesforceMCJourneyName")
    val salesforceMCJourneyName: String?
)
