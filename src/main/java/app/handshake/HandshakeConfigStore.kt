/*
 * Keeps one HandshakeConfig in a process-wide cache and saves it as Gson JSON in private shared
 * preferences. Loading reads the saved JSON back only when nothing is cached.
 */
package app.handshake

import android.content.Context
import com.google.gson.Gson
import no.zendaza.app.core.HandshakeConfig

object HandshakeConfigStore {
    private var cachedConfig: HandshakeConfig? = null

    fun saveHandshakeConfig(
        context: Context,
        handshakeConfig: HandshakeConfig
    ) {
        cachedConfig = handshakeConfig
        context.getSharedPreferences("handshakeConfig", Context.MODE_PRIVATE).edit().putString("handshakeConfig", Gson().toJson(handshakeConfig)).apply()
    }

    fun loadHandshakeConfig(context: Context): HandshakeConfig? {
        // Loading never fills the cache, so each call before a save parses the JSON again. Any
        // parse failure becomes null through runCatching.
        return cachedConfig ?: runCatching {
            Gson().fromJson(context.getSharedPreferences("handshakeConfig", Context.MODE_PRIVATE).getString("handshakeConfig", ""), HandshakeConfig::class.java)
        }.getOrNull()
    }
}
