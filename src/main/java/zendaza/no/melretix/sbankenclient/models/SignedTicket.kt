/*
 * Carries a signature, its message and an activation id as Gson-mapped, Serializable fields.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every default is null, so a no-argument constructor exists.
 */
data class SignedTicket(
        @SerializedName("signature")
        var signature: String? = null,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("activationId")
        var activationId: String? = null
): Serializable
