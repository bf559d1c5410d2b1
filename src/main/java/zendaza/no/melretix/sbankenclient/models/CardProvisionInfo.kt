/*
 * Groups card, device and wallet identifiers with a nested BillingAddress, which Gson maps to
 * capitalised JSON keys such as "CardIdVNo".
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * BillingAddress is also Serializable, so Java serialization of this object covers the nested
 * address; every field defaults to null.
 */
data class CardProvisionInfo(

        @SerializedName("CardId")
        var cardId: String? = null,

        @SerializedName("CardIdVNo")
        var cardIdVNo: String? = null,

        @SerializedName("ClientDeviceId")
        var clientDeviceId: String? = null,

        @SerializedName("ClientWalletAccountId")
        var clientWalletAccountId: String? = null,

        @SerializedName("BillingAddress")
        var billingAddress: BillingAddress? = null,

        @SerializedName("DeviceType")
        var deviceType: String? = null
): Serializable
