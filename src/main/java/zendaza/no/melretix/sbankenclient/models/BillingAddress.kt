/*
 * Holds a postal address that Gson maps to JSON with capitalised keys such as "Line1" and
 * "PostalCode"; CardProvisionInfo nests it as its billing address.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is optional: a key missing from the JSON leaves the field at its null default.
 */
data class BillingAddress(

        @SerializedName("Line1")
        var line1       : String? = null,

        @SerializedName("Line2")
        var line2       : String? = null,

        @SerializedName("City")
        var city        : String? = null,

        @SerializedName("Country")
        var country     : String? = null,

        @SerializedName("PostalCode")
        var postalCode  : String? = null
): Serializable
