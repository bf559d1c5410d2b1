/*
 * Holds a login-info reply as Gson maps it from JSON, with the payload under "item" next to the
 * error type, flag, code, message and trace id.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a reply without one of these keys leaves that property null and
 * callers must check before use.
 */
data class LoginInfoResponse(@SerializedName("item")
                             var item: LoginInfo?,

                             @SerializedName("errorType")
                             var errorType: String?,

                             @SerializedName("isError")
                             var isError: Boolean?,

                             @SerializedName("errorCode")
                             var errorCode: Int?,

                             @SerializedName("errorMessage")
                             var errorMessage: String?,

                             @SerializedName("traceId")
                             var traceId: String?) : Serializable
