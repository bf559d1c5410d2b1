package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Merchant object
 */
data class Merchant(@SerializedName("merchantName")
               val merchantName: String?,
               @SerializedName("merchantCity")
               val merchantCity: String?,
               @SerializedName("merchantCountryCode")
               val merchantCountryCode: String?,
               @SerializedName("merchantCategoryCode")
               val merchantCategoryCode:String?,
               @SerializedName("merchantCategoryDescription")
               val merchantCategoryDescription: String?): Serializable
