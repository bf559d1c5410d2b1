/*
 * Outcomes of a logged activity, which Gson maps from capitalised JSON strings.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName

enum class LogActivityType {
    @SerializedName("Success") SUCCESS,
    @SerializedName("Fail") FAIL,
    @SerializedName("Information") INFORMATION
}
