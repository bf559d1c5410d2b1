/*
 * Holds one profile menu entry read from JSON by Gson. Every field is nullable, so a key missing
 * from the JSON leaves that field null.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileMenuPageDto(
    @SerializedName("icon") val icon: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("linkText") val linkText: String?,
    @SerializedName("id") val id: String?,
) :
    Serializable
