/*
 * Gson-mapped wallet card whose identity fields are read-only and whose two status fields stay
 * mutable.
 */
package app.data

import com.google.gson.annotations.SerializedName

import zendaza.no.melretix.models.CardStatus

/**
 * Only tokens, status and samsungStatus accept null; the two statuses have no SerializedName, so
 * Gson uses their property names.
 */
data class WalletCard(
    @SerializedName("Id") val id: Int,
    @SerializedName("Idversion") val idVersion: Int,
    @SerializedName("Pan") val pan: String,
    @SerializedName("Tokens") val tokens: String?,
    var status: CardStatus?,
    var samsungStatus: CardStatus?,
)
