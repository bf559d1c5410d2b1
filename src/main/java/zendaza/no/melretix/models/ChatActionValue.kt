/*
 * Gson maps each camelCase JSON string to its constant through SerializedName. A string that
 * matches none of them deserializes to null rather than UNDEFINED.
 */
package zendaza.no.melretix.models

import com.google.gson.annotations.SerializedName

enum class ChatActionValue {
    @SerializedName("started") STARTED,
    @SerializedName("message") MESSAGE,
    @SerializedName("ended") ENDED,
    @SerializedName("sessionDeleted") SESSION_DELETED,
    @SerializedName("penOn") PEN_ON,
    @SerializedName("penOff") PEN_OFF,
    @SerializedName("closed") CLOSED,
    @SerializedName("minimize") MINIMIZE,
    @SerializedName("open") OPEN,
    @SerializedName("showingForm") SHOWING_FORM,
    @SerializedName("showingClosedMessage") SHOWING_CLOSED_MESSAGE,
    @SerializedName("undefined") UNDEFINED
}
