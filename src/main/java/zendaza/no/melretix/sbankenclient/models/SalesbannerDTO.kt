/*
 * Maps one sales banner's JSON to a Gson-read record. It holds the message and title, the accept
 * and reject labels with their redirect targets, a graphics name, position and id, type and source
 * enums, and salesforce identifiers. Every property is nullable, so absent keys yield null.
 */
package zendaza.no.melretix.sbankenclient.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SalesbannerDTO(
        @SerializedName("message")
        val message: String?,
        @SerializedName("acceptRedirect")
        val acceptRedirect: String?,
        @SerializedName("type")
        val type: SalesType?,
        @SerializedName("acceptActionText")
        val acceptActionText: String?,
        @SerializedName("rejectActionText")
        val rejectActionText: String?,
        @SerializedName("position")
        val position: Int?,
        @SerializedName("bannerId")
        val bannerId: Int?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("source")
        val source: SalesBannerSource?,
        @SerializedName("rejectActionRedirect")
        val rejectActionRedirect: String?,
        @SerializedName("graphicsName")
        val graphicsName: String?,
        @SerializedName("salesforceAccountId")
        val salesforceAccountId: String?,
        @SerializedName("salesforceObjectId")
        val salesforceObjectId: String?,
        @SerializedName("salesforceName")
        val salesforceName: String?,
        @SerializedName("salesforceMCJourneyName")
        val salesforceMCJourneyName: String?
)
