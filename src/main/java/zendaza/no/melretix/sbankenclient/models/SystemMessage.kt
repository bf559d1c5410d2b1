/*
 * Holds one system message: its body as nullable HTML and a non-null integer id.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SystemMessage(

        @SerializedName("html")
        var html: String?,

        @SerializedName("systemMessageID")
        var systemMessageID: Int
        ): Serializable
