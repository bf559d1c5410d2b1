/*
 * Describes one sales banner: its text, display type, accept and reject actions, position, origin
 * and app page. Only the reject redirect, the graphics name and the salesforce fields may be null.
 */
package zendaza.no.melretix.sbankenclient.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Salesbanner(
    val message: String,
    val acceptRedirect: String,
    val type: SalesType,
    val acceptActionText: String,
    val rejectActionText: String,
    val position: Int,
    val bannerId: Int,
    val source: SalesBannerSource,
    val title: String,
    val rejectActionRedirect: String?,
    val graphicsName: String?,
    val salesforceAccountId: String?,
    val salesforceObjectId: String?,
    val salesforceName: String?,
    val salesforceMCJourneyName: String?,
    val appPageId: SalesbannerAppPageId,
) : Serializable
