/*
 * Gson model of the server handshake payload. It carries hosts, certificate thumbprints, biometric
 * and activation switches, a time offset, a nonce and named API URIs. Each property is bound to
 * its JSON key through SerializedName, and the class is Serializable so it can be stored or passed
 * whole.
 */
package no.zendaza.app.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HandshakeConfig(
    @SerializedName("DefaultBankHost")
    val defaultBankHost: String,
    @SerializedName("Thumbprints")
    var thumbprints: Set<String>,
    @SerializedName("FingerIDActivationClosed")
    val fingerIdActivationClosed: Boolean,
    @SerializedName("FingerIDLoginClosed")
    val fingerIdLoginClosed: Boolean,
    @SerializedName("DefaultEpiHost")
    val defaultEpiHost: String,
    @SerializedName("TouchIDLoginClosed")
    val touchIdLoginClosed: String,
    @SerializedName("TouchIDActivationClosed")
    val touchIdActivationClosed: Boolean,
    @SerializedName("NagWhenDeviceIsJailbroken")
    val nagWhenDeviceIsJailbroken: Boolean,
    @SerializedName("Error")
    val error: Array<Int>,
    @SerializedName("UTCTimeOffsetSeconds")
    val utcTimeOffsetSeconds: Long,
    @SerializedName("Nonce")
    val nonce: String,
    @SerializedName("ApiUris")
    val apiUris: java.util.HashMap<String, String>,
    @SerializedName("CookieConsentVersion")
    val cookieConsentVersion: String?,
    @SerializedName("PauseForeignActivations")
    val pauseForeignActivations: Boolean?,
    @SerializedName("PauseDomesticActivations")
    val pauseDomesticActivations: Boolean?,
    @SerializedName("ActivationPauseInSeconds")
    val activationPauseInSeconds: Int?,
    @SerializedName("PauseDomesticWalletEnrolment")
    val pauseDomesticWalletEnrolment: Boolean?,
    @SerializedName("PauseForeignWalletEnrolment")
    val pauseForeignWalletEnrolment: Boolean?,
    @SerializedName("WalletEnrolmentPauseInSeconds")
    val walletEnrolmentPauseInSeconds: Int?,
    @SerializedName("RepeatDeltadataTryget")
    val repeatDeltadataTryget: Boolean?,
    @SerializedName("RelegPopupPath")
    val relegPopupPath: String?,
) : Serializable
