package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Menu category object
 */
data class MenuCategoryDto(@SerializedName("categoryIcon")
                           val icon: String?,
                           @SerializedName("categoryHeading")
                           val heading: String?,
                           @SerializedName("categoryPages")
                           val pages: List<MenuPageDto>?,
                           @SerializedName("mobileIndex")
                           val index: Int?,
                           @SerializedName("id")
                           val id: String?,
                           @SerializedName("campaignHeadline")
                           val campaignHeadline: String?,
                           @SerializedName("campaignIcon")
                           val campaignIcon: String?,
                           @SerializedName("campaignText")
                           val campaignText: String?,
                           @SerializedName("campaignLinkUrl")
                           val campaignLinkUrl: String?,
                           @SerializedName("campaignLinkText")
                           val campaignLinkText: String?):Serializable
