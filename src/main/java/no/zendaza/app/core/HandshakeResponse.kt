/*
 * Pairs the handshake configuration with the server signature sent alongside it.
 */
package no.zendaza.app.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HandshakeResponse(
    @SerializedName("Signature")
    val signature: String,
    @SerializedName("Response")
    val response: HandshakeConfig,
): Serializable
