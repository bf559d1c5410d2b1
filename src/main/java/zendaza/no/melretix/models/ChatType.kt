/*
 * Gson maps the JSON strings chatQueue, chat and chatAgentName to these constants.
 */
package zendaza.no.melretix.models

import com.google.gson.annotations.SerializedName

enum class ChatType {
    @SerializedName("chatQueue") QUEUE,
    @SerializedName("chat") STATE,
    @SerializedName("chatAgentName") AGENT_NAME
}
