package melretix.no.zendaza.sbankenclient.Models

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * Bearer token of the bank API: the token endpoint's JSON reply (OAuth names), or a token the app
 * already holds (issuedAt = now).
 */
class AccessToken(
    @SerializedName("access_token") private val token: String?,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("token_type") val type: String?,
    var issuedAt: Calendar?
) {
    var expiryDate: Calendar? = null
        private set

    fun getAccessToken(): String? = token

    // Expiry = time of issue (now when the reply carried none) plus expiresIn seconds.
    fun setExpiryDate() {
        val issued = issuedAt ?: Calendar.getInstance().also { issuedAt = it }
        expiryDate = (issued.clone() as Calendar).apply { add(Calendar.SECOND, expiresIn) }
    }
}
