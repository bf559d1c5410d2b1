package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Menu object
 * List of categories are nested.
 */
data class MenuDto(@SerializedName("categories")
              var categories: List<MenuCategoryDto>?,
              @SerializedName("profileMenu")
               var profileMenu: List<ProfileMenuPageDto>?,
              @SerializedName("fallbackCampaign")
               var fallbackCampaign: Campaign?,
              @SerializedName("isYouth")
               var isYouth: Boolean?):Serializable {}
