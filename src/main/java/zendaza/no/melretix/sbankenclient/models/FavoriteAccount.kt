/*
 * Gson model of one favourite account, each field read from the JSON key of the same name.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Gson turns lastUpdated into a Date using its configured date format; only accountId may be null.
 */
data class FavoriteAccount(
        @SerializedName("accountInfoId") var accountInfoId: Int,
        @SerializedName("lastUpdated") var lastUpdated: Date,
        @SerializedName("customerId") var customerId: String,
        @SerializedName("accountNumber") var accountNumber: String,
        @SerializedName("providerId") var providerId: String,
        @SerializedName("sortOrder") var sortOrder: Int,
        @SerializedName("accountId") var accountId: String?
) : Serializable
