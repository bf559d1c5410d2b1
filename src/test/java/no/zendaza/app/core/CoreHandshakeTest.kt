/*
 * Starts the bank server on a free port and makes its certificate the JVM's default trust for
 * HttpsURLConnection. It saves all four host entries of the environment preferences at the
 * server's localhost port, then runs the core's handshake as the app does. A current app version
 * must get an empty error list and some thumbprints; an older one must get error code 1. The
 * server is stopped after each test.
 */
package no.zendaza.app.core

import android.app.Application
import android.content.Context
import bankstub.BankServer
import environment.DomainResolver
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The core's handshake against the replacement bank server, at the host the environment selector saved.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreHandshakeTest {
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(0, File("stubs/server/bank-data.json"), File("target/stub-server")).apply { start() }
        // The host's part: this JVM trusts the server's certificate.
        val trust = KeyStore.getInstance("PKCS12").apply { FileInputStream(server.trustStore()).use { load(it, "changeit".toCharArray()) } }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }
        // This replaces the default socket factory for every HttpsURLConnection in the JVM, and it
        // stays that way after the test ends.
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }.socketFactory)
        // commit writes synchronously, so the four hosts are stored before the handshake reads
        // them through DomainResolver.
        RuntimeEnvironment.getApplication().getSharedPreferences("environment", Context.MODE_PRIVATE).edit()
            .apply { listOf("handshake", "bank", "epi", "api").forEach { putString(it, "localhost:${server.port()}") } }.commit()
    }

    @After
    fun stopServer() = server.stop()

    private fun handshake(appVersion: String) = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val core = Core(context)
        // The pinning verifier is set statically on Core from the saved hosts, and it has to be in
        // place before the handshake connects.
        Core.setPinnedVerifier(DomainResolver().resolvePinning(context))
        // As MainActivity.performHandshake calls it.
        core.handshakeAsync(core.getFingerprint(), 0, appVersion, "model", core.getVersion(), 0, null)
    }

    @Test
    fun handshakeAtTheSavedHostGivesTheServersThumbprints() {
        val config = handshake("7.0.4-700005248")
        // An empty Integer array is how the config reports no errors.
        assertArrayEquals(arrayOf<Int>(), config.error)
        assertTrue(config.thumbprints.isNotEmpty())
    }

    @Test
    fun outdatedAppGetsErrorOne() {
        // An app version older than the one accepted gets code 1 among its errors.
        assertTrue(handshake("6.9.0-1").error.contains(1))
    }
}
