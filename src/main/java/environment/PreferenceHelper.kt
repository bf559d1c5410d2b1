package environment

import android.content.Context

/**
 * The environment selector's saved choice of hosts (SharedPreferences "environment"). A null host
 * means the default; DomainResolver reads these.
 */
class PreferenceHelper(context: Context) {

    private val preferences = context.getSharedPreferences("environment", Context.MODE_PRIVATE)

    private fun read(key: String): String? = preferences.getString(key, null)

    fun getApiHost(): String? = read("api")

    fun getBankHost(): String? = read("bank")

    fun getEpiHost(): String? = read("epi")

    fun getHandshakeHost(): String? = read("handshake")

    fun getCustomHost(): String? = read("customHost")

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
