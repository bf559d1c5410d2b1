/*
 * Customer status that Gson builds from JSON: a list of notifications plus two counts of unread
 * messages, none declared nullable.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomerStatus(
        @SerializedName("notifications") var notifications: List<CustomerNotification>,
        @SerializedName("unreadMessageBoxMessages") var unreadMessageBoxMessages: Int,
        @SerializedName("unreadMessagesSinceLastLogin") var unreadMessagesSinceLastLogin: Int
) : Serializable
