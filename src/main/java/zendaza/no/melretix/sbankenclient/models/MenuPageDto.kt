package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Menu page object
 */
data class MenuPageDto(@SerializedName("name")
                       val name: String?,
                       @SerializedName("url")
                       val url: String?,
                       @SerializedName("id")
                       val id: String?,
                       @SerializedName("icon")
                       val icon: String?
): Serializable
