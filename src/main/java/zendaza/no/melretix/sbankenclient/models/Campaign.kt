package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys are camelCase, and the icon is read from the key "campaignIcon". No defaults, so code
 * must pass all five.
 */
data class Campaign(

	@SerializedName("campaignHeadline")
	var campaignHeadline	: String?,

	@SerializedName("campaignIcon")
	var campaignIcon		: String?,

	@SerializedName("campaignText")
	var campaignText		: String?,

	@SerializedName("campaignLinkUrl")
	var campaignLinkUrl		: String?,

	@SerializedName("campaignLinkText")
	var campaignLinkText	: String?
) : Serializable
