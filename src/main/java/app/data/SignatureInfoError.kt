/*
 * Gson-mapped error payload with capitalized JSON names; only errorUrl is optional and defaults to
 * null.
 */
package app.data

import com.google.gson.annotations.SerializedName

data class SignatureInfoError(
    @SerializedName("ErrorUrl") var errorUrl: String? = null,
    @SerializedName("ClientAction") var clientAction: Int,
    @SerializedName("ServerUnixUtcTime") var serverUnixUtcTime: Long,
)
