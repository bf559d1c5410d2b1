/*
 * Reads and writes the hosts that the environment selector saved, in a private preferences file.
 * Each getter falls back to a string resource when no value is saved.
 */
package environment

import android.content.Context
import no.skandiabanken.R

/**
 * The environment selector's saved choice of hosts (SharedPreferences "environment"). A host not
 * saved (null) reads as its default resource; DomainResolver reads these.
 */
class PreferenceHelper(private val context: Context) {

    private val preferences = context.getSharedPreferences("environment", Context.MODE_PRIVATE)

    /**
     * A missing key returns null from getString, and only then is the default resource read.
     */
    private fun read(key: String, default: Int): String = preferences.getString(key, null) ?: context.getString(default)

    fun getApiHost(): String = read("api", R.string.default_api)

    fun getBankHost(): String = read("bank", R.string.default_bank)

    fun getEpiHost(): String = read("epi", R.string.default_epi)

    fun getHandshakeHost(): String = read("handshake", R.string.default_handshake)

    fun getCustomHost(): String? = preferences.getString("customHost", null)

    /**
     * Passing null for a host removes its key, so that host reads as its default again. apply
     * writes in the background.
     */
    fun save(customHost: String?, handshake: String?, epi: String?, bank: String?, api: String?) {
        preferences.edit()
            .putString("customHost", customHost)
            .putString("handshake", handshake)
            .putString("epi", epi)
            .putString("bank", bank)
            .putString("api", api)
            .apply()
    }

    fun reset() {
        preferences.edit().clear().apply()
    }
}
