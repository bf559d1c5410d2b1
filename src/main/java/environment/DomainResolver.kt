package environment

import android.content.Context
import no.skandiabanken.R
import pinning.CertificateVerifier

/**
 * The hosts the app talks to: the environment selector's saved choice (PreferenceHelper), else
 * the defaults in the string resources default_handshake, default_bank, default_epi, default_api.
 * The handshake host also serves /Authentication and the log; the EPI host the public web pages.
 */
class DomainResolver {

    private fun pick(saved: String?, context: Context, default: Int) =
        saved?.takeIf { it.isNotEmpty() } ?: context.getString(default)

    fun getHandshakeHost(context: Context): String =
        pick(PreferenceHelper(context).getHandshakeHost(), context, R.string.default_handshake)

    fun getBankHost(context: Context): String =
        pick(PreferenceHelper(context).getBankHost(), context, R.string.default_bank)

    fun getEpiHost(context: Context): String =
        pick(PreferenceHelper(context).getEpiHost(), context, R.string.default_epi)

    fun getApiHost(context: Context): String =
        pick(PreferenceHelper(context).getApiHost(), context, R.string.default_api)

    fun isDefaultHosts(context: Context): Boolean =
        getHandshakeHost(context) == context.getString(R.string.default_handshake) &&
            getBankHost(context) == context.getString(R.string.default_bank) &&
            getEpiHost(context) == context.getString(R.string.default_epi) &&
            getApiHost(context) == context.getString(R.string.default_api)

    /** Host of the /Authentication calls, without scheme. */
    fun resolveBaseUrl(context: Context) = getHandshakeHost(context)

    /** No environment brings pins of its own: the handshake's thumbprints are used. */
    fun resolvePinning(context: Context): CertificateVerifier? = null

    fun getDomain(context: Context) = getHandshakeHost(context)

    fun getLoginHost(context: Context) = getHandshakeHost(context)

    fun getBaseHost(context: Context) = getApiHost(context)

    fun getHost(context: Context) = getBankHost(context)

    fun getAlternateHost(context: Context) = getBankHost(context)

    fun getBankDomain(context: Context) = getBankHost(context)

    fun bankDomain(context: Context) = getBankHost(context)

    fun resolveDomain(context: Context) = getBankHost(context)

    fun getChatHost(context: Context) = getBankHost(context)

    fun getWebDomain(context: Context) = getEpiHost(context)

    fun webDomain(context: Context) = getEpiHost(context)

    fun getPublicDomain(context: Context) = getEpiHost(context)

    fun getSupportDomain(context: Context) = getEpiHost(context)
}
