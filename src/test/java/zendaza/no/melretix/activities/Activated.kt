/*
 * An in-memory "AndroidKeyStore" provider for the JVM, plus helpers that bring Core to an
 * activated and optionally logged-in device against BankServer. In DeviceKeyStore, the KeyStore
 * and the EC KeyPairGenerator share one map from alias to key pair: generated pairs are stored
 * under the alias taken from the spec, and the store reads them back. Activated.activate installs
 * the provider, handshakes, saves and applies the config, scrapes the activation link from the
 * server's page and activates. ActivatedDevice.setUp first points every host at the server, then
 * activates and authenticates with the PIN.
 */
package zendaza.no.melretix.activities

import android.net.Uri
import app.handshake.HandshakeConfigStore
import bankstub.BankServer
import environment.DomainResolver
import java.net.URL
import kotlinx.coroutines.runBlocking
import no.zendaza.app.core.Core
import org.robolectric.RuntimeEnvironment

/**
 * The host's part that Robolectric lacks: the device's "AndroidKeyStore", keys kept in memory under their alias
 * (EC pairs made by the JDK; the KeyGenParameterSpec gives only the alias). Installed once per JVM.
 */
object DeviceKeyStore {
    /**
     * The map is shared by every Store and Generator the provider makes and lives as long as the
     * JVM, so keys from earlier tests remain unless deleted.
     */
    private val keys = java.util.concurrent.ConcurrentHashMap<String, java.security.KeyPair>()

    /**
     * Carries only the public key, so getCertificate(alias).publicKey works; its encoded form is
     * the key's own encoding.
     */
    private class Cert(private val key: java.security.PublicKey) : java.security.cert.Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: java.security.PublicKey) {}
        override fun verify(key: java.security.PublicKey, sigProvider: String?) {}
        override fun toString() = "DeviceKeyStore certificate"
        override fun getPublicKey() = key
    }

    class Store : java.security.KeyStoreSpi() {
        /**
         * Returns null for an unknown alias; the password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]?.private
        /**
         * The chain is a single certificate built from the stored public key.
         */
        override fun engineGetCertificateChain(alias: String) = keys[alias]?.let { arrayOf<java.security.cert.Certificate>(Cert(it.public)) }
        override fun engineGetCertificate(alias: String): java.security.cert.Certificate? = keys[alias]?.let { Cert(it.public) }
        /**
         * The creation date is the time of the call; nothing is stored for it.
         */
        override fun engineGetCreationDate(alias: String) = java.util.Date()
        /**
         * Entries come only from Generator; every attempt to set one throws
         * UnsupportedOperationException.
         */
        override fun engineSetKeyEntry(alias: String, key: java.security.Key, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out java.security.cert.Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: java.security.cert.Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = java.util.Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        /**
         * Every entry is a key entry, so no alias is ever a certificate-only entry.
         */
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Finds the alias by equal public key; null when no stored pair matches.
         */
        override fun engineGetCertificateAlias(cert: java.security.cert.Certificate) = keys.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        /**
         * Nothing is persisted or read, so load(null) as the app calls it just leaves the map as
         * it is.
         */
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }

    class Generator : java.security.KeyPairGeneratorSpi() {
        /**
         * Stays empty until initialize is called with a spec.
         */
        private var alias = ""
        override fun initialize(keysize: Int, random: java.security.SecureRandom?) {}
        override fun initialize(params: java.security.spec.AlgorithmParameterSpec, random: java.security.SecureRandom?) {
            // The alias is read by reflection, so any spec with getKeystoreAlias works, such as
            // KeyGenParameterSpec; a spec without it throws NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        override fun generateKeyPair(): java.security.KeyPair =
            java.security.KeyPairGenerator.getInstance("EC").apply { initialize(java.security.spec.ECGenParameterSpec("secp256r1")) }.generateKeyPair().also { keys[alias] = it }
    }

    fun install() {
        // Returns early if a provider with this name is registered, so repeated calls install it
        // once.
        if (java.security.Security.getProvider("AndroidKeyStore") != null) return
        // addProvider puts it last in preference order, so a plain getInstance("EC") still gets
        // the JDK's generator; only requests naming "AndroidKeyStore" reach Generator.
        java.security.Security.addProvider(object : java.security.Provider("AndroidKeyStore", "1", "device key store in memory") {
            init {
                putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
                    // newInstance is overridden to build the nested classes directly instead of
                    // loading them by class name.
                    override fun newInstance(p: Any?): Any = Store()
                })
                putService(object : Service(this, "KeyPairGenerator", "EC", Generator::class.java.name, null, null) {
                    override fun newInstance(p: Any?): Any = Generator()
                })
            }
        })
    }
}

/**
 * The device brought to "activated" the shortest way: the core's handshake and configure as MainActivity
 * calls them, the server's activation page for a customer, then the core's activation with its link's values.
 */
object Activated {
    const val PIN = "4826"

    /**
     * runBlocking waits for the core's suspending calls and returns the activated Core.
     */
    fun activate(server: BankServer, pin: String = PIN, biometrics: Boolean = false, customer: String = "01017012345"): Core = runBlocking {
        DeviceKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        val core = Core(context)
        Core.setPinnedVerifier(DomainResolver().resolvePinning(context))
        val config = core.handshakeAsync(core.getFingerprint(), 0, "7.0.4-700005248", "model", core.getVersion(), 0, null)
        // The config is saved where app code reading HandshakeConfigStore finds it, then applied
        // to the core with its thumbprints and server time offset.
        HandshakeConfigStore.saveHandshakeConfig(context, config)
        core.configure("https://${DomainResolver().resolveBaseUrl(context)}", config.thumbprints, config.utcTimeOffsetSeconds)
        // readText uses the JVM's default TLS trust, so the server's certificate has to be trusted
        // there already, as AppHost.startServer arranges.
        val page = URL("https://localhost:${server.port()}/Activation/App?customer=$customer").readText()
        val link = Uri.parse(Regex("href=\"(sbnative://activation[^\"]*)\"").find(page)!!.groupValues[1].replace("&amp;", "&"))
        core.activateAsync(
            link.getQueryParameter("activationId")!!, pin, link.getQueryParameter("userIdentity")!!,
            link.getQueryParameter("activationPassword")!!, link.getQueryParameter("salt")!!,
            link.getQueryParameter("serverEphemeralPublicKey")!!, biometrics, "Robolectric",
        )
        // check throws IllegalStateException if the core does not report the device as activated.
        check(core.isDeviceActivated())
        core
    }
}

/** An activated device, logged in with its PIN (the core's own authentication against the server). */
object ActivatedDevice {
    /**
     * The same PIN that activation set, so authentication matches it.
     */
    const val PIN = Activated.PIN

    fun setUp(server: BankServer, customer: String = "10001", biometrics: Boolean = false): Core {
        // The hosts are saved before activation, because activate resolves the pinning and base
        // URL from them.
        AppHost.pointHostsAt("localhost:${server.port()}")
        // Authenticates after activation and still returns the core.
        return Activated.activate(server, biometrics = biometrics, customer = customer).also { runBlocking { it.authenticateAsync(PIN) } }
    }
}
