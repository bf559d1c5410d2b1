/*
 * Runs the app's SRP client session against Crypto's server side for the same user and password,
 * passing keys and evidence as hex. Both sides must agree on the session key: the client decrypts
 * and checks MACs on data the server made with its key. With the wrong password, the server
 * rejects the client's evidence.
 */
package bankstub

import android.app.Application
import java.math.BigInteger
import no.zendaza.app.core.SrpClientSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's SRP client (crypto/exchange through the core) against the replacement server's side of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SrpClientSessionTest {
    /**
     * JUnit 4 makes a new test class instance per test, so each test gets a fresh server with a
     * new random 16-byte salt.
     */
    private val server = Crypto.SrpServer(Crypto.random(16), "user-0001", "12345678")

    /**
     * The server's public value B and the salt go in as hex; the user id must match the one the
     * server was made for.
     */
    private fun start(session: SrpClientSession, password: String) =
        session.startClientSession("user-0001", password, Crypto.hex(Crypto.bytes(server.B)), Crypto.hex(server.salt))

    @Test
    fun keyExchangeAgreesWithServerAndDecryptsItsData() {
        val session = SrpClientSession()
        val evidence = start(session, "12345678")
        // The client's public key comes back as a base-16 string, parsed into a BigInteger for the
        // server's check.
        assertTrue(server.verify(BigInteger(evidence.clientEphemeralPublicKey, 16), Crypto.unhex(evidence.clientEvidenceMessage)))
        assertTrue(session.verifyServerEvidence(Crypto.hex(server.m2)))

        val (data, iv, mac) = Crypto.encryptBlock(server.key, "DP1;123;abc")
        assertEquals("DP1;123;abc", session.decrypt(data, iv, mac))
        // verifyMac holds only when the message is the one that was MACed: "OK" passes, "NOK"
        // against the same MAC fails.
        assertTrue(session.verifyMac("OK".toByteArray(), Crypto.mac(server.key, "OK")))
        assertFalse(session.verifyMac("NOK".toByteArray(), Crypto.mac(server.key, "OK")))
    }

    @Test
    fun wrongPasswordFailsServerCheck() {
        val evidence = start(SrpClientSession(), "87654321")
        assertFalse(server.verify(BigInteger(evidence.clientEphemeralPublicKey, 16), Crypto.unhex(evidence.clientEvidenceMessage)))
    }
}
