/*
 * Describes one account as read from JSON by Gson: its identifiers, owner, name, type, balance
 * figures, card link, favorite status and sort order. Each SerializedName key equals its property
 * name, and java.io.Serializable lets instances go through Java serialization.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import zendaza.no.melretix.enums.AccountType

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys absent from the JSON keep these defaults: for example, balance stays 0.0, isFavorite stays
 * false and favoriteId stays 0.
 */
data class BFFAccount(
    @SerializedName("accountNumber")
    val accountNumber: String? = null,

    @SerializedName("accountId")
    val accountId: String? = null,

    @SerializedName("paymentAccountId")
    val paymentAccountId: String? = null,

    @SerializedName("ownerCustomerId")
    val ownerCustomerId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("isShared")
    val isShared: Boolean? = false,

    @SerializedName("accountType")
    val accountType: AccountType? = null,

    @SerializedName("available")
    val available: Double = 0.0,

    @SerializedName("balance")
    val balance: Double = 0.0,

    @SerializedName("creditLimit")
    val creditLimit: Double = 0.0,

    @SerializedName("hasCard")
    val hasCard: Boolean = false,

    @SerializedName("cardURL")
    val cardURL: String? = null,

    @SerializedName("isFavorite")
    val isFavorite: Boolean = false,

    @SerializedName("favoriteId")
    val favoriteId: Int? = 0,

    @SerializedName("sortOrder")
    val sortOrder: Int? = 0,

    @SerializedName("providerId")
    val providerId: String? = null

    )  : Serializable
