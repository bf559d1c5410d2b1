/*
 * Carries one signing request's fields, mapped to and from JSON by Gson through the SerializedName
 * keys, and is Java-Serializable so it can be serialized as a whole.
 */
package zendaza.no.melretix.models

import com.google.gson.annotations.SerializedName
import app.data.SignatureInfoError
import java.io.Serializable

/**
 * Serial number, hash algorithm and server time have no defaults, so every caller must pass them
 * explicitly.
 */
data class SignatureInfo(
    @SerializedName("ApplicationName") var applicationName: String? = null,
    @SerializedName("SignatureTitle") var signatureTitle: String? = null,
    @SerializedName("SignatureData") var signatureData: String? = null,
    @SerializedName("SerialNumber") var serialNumber: String,
    @SerializedName("HashAlgorithm") var hashAlgorithm: Int,
    @SerializedName("PostBackUrl") var postBackUrl: String? = null,
    @SerializedName("AbortUrl") var abortUrl: String? = null,
    @SerializedName("ServerUnixUtcTime") var serverUnixUtcTime: Long,
    @SerializedName("SigningSource") var signingSource: SigningSource? = null,
    @SerializedName("SignatureInfoError") var error: SignatureInfoError? = null
) : Serializable
