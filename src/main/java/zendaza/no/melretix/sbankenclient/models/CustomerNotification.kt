/*
 * Gson-mapped customer notification with action link, text, optional short text and icon name,
 * count, type, id, and flags for the start page and profile menu. The JSON key showOnProfile fills
 * showInProfileMenu.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import no.skandiabanken.R

data class CustomerNotification(
    @SerializedName("actionUrl") val actionUrl: String = "",
    @SerializedName("linkText") val linkText: String?,
    @SerializedName("text") val text: String = "",
    @SerializedName("shortText") val shortText: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("showOnStartPage") val showOnStartPage: Boolean,
    @SerializedName("showOnProfile") val showInProfileMenu: Boolean,
) : Serializable {
    /**
     * Computed once from type at construction. Only the exact strings CreditCardInvoice, EInvoice
     * and AccountDisposition get dedicated drawables, and any other type falls back to the round
     * warning icon.
     */
    val iconRes: Int = when (type) {
        "CreditCardInvoice" -> {
            R.drawable.ic_notification_credit_card_invoice
        }
        "EInvoice" -> {
            R.drawable.ic_notification_e_invoice
        }
        "AccountDisposition" -> {
            R.drawable.ic_notification_shareaccount
        }
        else -> {
            R.drawable.ic_warning_round
        }
    }
}
