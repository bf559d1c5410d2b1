package zendaza.no.melretix.activities

import android.net.Uri
import app.handshake.HandshakeConfigStore
import bankstub.BankServer
import environment.DomainResolver
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import kotlinx.coroutines.runBlocking
import no.zendaza.app.core.Core
import org.robolectric.RuntimeEnvironment

/**
 * The shortest way to an activated, logged-in device: the core's own handshake, activation (with
 * the code the server's activation page shows in place of the SMS) and PIN login against the server.
 */
object ActivatedDevice {
    const val PIN = "1357"

    fun setUp(server: BankServer, customer: String = "10001"): Core = runBlocking {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1", "the host's key store") {
                init { put("KeyStore.AndroidKeyStore", HostKeyStore::class.java.name) }
            })
        }
        val context = RuntimeEnvironment.getApplication()
        val host = "localhost:${server.port()}"
        AppHost.pointHostsAt(host)
        val core = Core(context)
        Core.setPinnedVerifier(DomainResolver().resolvePinning(context))
        val config = core.handshakeAsync(core.getFingerprint(), 0, "7.0.4-700005248", "model", core.getVersion(), 0, null)
        HandshakeConfigStore.saveHandshakeConfig(context, config)
        core.configure("https://$host", config.thumbprints, config.utcTimeOffsetSeconds)
        val page = URL("https://$host/Activation/App?customer=$customer").readText()
        val link = Uri.parse(Regex("id=\"activate\" href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&"))
        val q = { name: String -> link.getQueryParameter(name)!! }
        core.activateAsync(q("activationId"), PIN, q("userIdentity"), q("activationPassword"), q("salt"),
            q("serverEphemeralPublicKey"), false, "Robolectric")
        core.authenticateAsync(PIN)
        core
    }
}

/** The host's AndroidKeyStore, which Robolectric lacks: one in-memory PKCS12 store under that name. */
class HostKeyStore : KeyStoreSpi() {
    private val store = keys
    override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, password)
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = store.getCertificateChain(alias)
    override fun engineGetCertificate(alias: String): Certificate? = store.getCertificate(alias)
    override fun engineGetCreationDate(alias: String) = store.getCreationDate(alias)
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
        store.setKeyEntry(alias, key, password, chain)
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = store.setKeyEntry(alias, key, chain)
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
    override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
    override fun engineAliases() = store.aliases()
    override fun engineContainsAlias(alias: String) = store.containsAlias(alias)
    override fun engineSize() = store.size()
    override fun engineIsKeyEntry(alias: String) = store.isKeyEntry(alias)
    override fun engineIsCertificateEntry(alias: String) = store.isCertificateEntry(alias)
    override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}

    companion object {
        val keys: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null) }
    }
}
