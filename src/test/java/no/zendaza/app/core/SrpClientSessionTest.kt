package no.zendaza.app.core

import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's SRP client against a server side computed here from the SRP-6a formulas (RFC 5054). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SrpClientSessionTest {
    private val n = BigInteger(
        "AC6BDB41324A9A9BF166DE5E1389582FAF72B6651987EE07FC3192943DB56050A37329CBB4A099ED8193E0757767A13D" +
            "D52312AB4B03310DCD7F48A9DA04FD50E8083969EDB767B0CF6095179A163AB3661A05FBD5FAAAE82918A9962F0B93B8" +
            "55F97993EC975EEAA80D740ADBF4FF747359D041D5C33EA71D281E446B14773BCA97B43A23FB801676BD207A436C6481" +
            "F1D2B9078717461A5B9D32E688F87748544523B524B0D57D5EA77A2775D2ECFA032CFBDBF52FB3786160279004E57AE6" +
            "AF874E7303CE53299CCC041C7BC308D82A5698F3A8D0C38271AE35F8E9DBFBB694B5C803D89F7AE435DE236D525F5475" +
            "9B65E372FCD68EF20FA7111F9E4AFF73", 16
    )
    private val g = BigInteger.TWO

    private fun h(vararg parts: ByteArray) = MessageDigest.getInstance("SHA-256").apply { parts.forEach { update(it) } }.digest()
    private fun bytes(v: BigInteger) = v.toByteArray().let { if (it.size > 1 && it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
    private fun pad(v: BigInteger) = ByteArray(256 - bytes(v).size) + bytes(v)
    private fun num(b: ByteArray) = BigInteger(1, b)
    private fun hex(b: ByteArray) = b.joinToString("") { "%02X".format(it) }
    private fun unhex(s: String) = BigInteger(s, 16)
    private fun hmac(key: ByteArray, vararg parts: ByteArray) =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")); parts.forEach { update(it) } }.doFinal()

    private val identity = "user-0001"
    private val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
    private val v = g.modPow(num(h(salt, h("$identity:12345678".toByteArray()))), n)
    private val b = BigInteger(256, SecureRandom())
    private val bigB = num(h(bytes(n), pad(g))).multiply(v).add(g.modPow(b, n)).mod(n)

    /** Server's K and M1 for the client's A. */
    private fun server(bigA: BigInteger): Pair<ByteArray, ByteArray> {
        val u = num(h(pad(bigA), pad(bigB)))
        val k = h(bytes(bigA.multiply(v.modPow(u, n)).mod(n).modPow(b, n)))
        val hnXorHg = h(bytes(n)).zip(h(bytes(g))) { x, y -> (x.toInt() xor y.toInt()).toByte() }.toByteArray()
        return k to h(hnXorHg, h(identity.toByteArray()), salt, bytes(bigA), bytes(bigB), k)
    }

    @Test
    fun keyExchangeAgreesWithServerAndDecryptsItsData() {
        val session = SrpClientSession()
        val evidence = session.startClientSession(identity, "12345678", hex(bytes(bigB)), hex(salt))
        val bigA = unhex(evidence.clientEphemeralPublicKey)
        val (k, m1) = server(bigA)
        assertEquals(hex(m1), evidence.clientEvidenceMessage)
        assertTrue(session.verifyServerEvidence(hex(h(bytes(bigA), m1, k))))

        // The server sends activation data under purpose keys HMAC(K, 01 00 label 00 00 01).
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(hmac(k, byteArrayOf(1, 0, 1, 0, 0, 1)), "AES"), IvParameterSpec(iv))
        val data = cipher.doFinal("DP1;123;abc".toByteArray())
        val macKey = hmac(k, byteArrayOf(1, 0, 2, 0, 0, 1))
        assertEquals("DP1;123;abc", session.decrypt(hex(data), hex(iv), hex(hmac(macKey, iv, data))))
        assertTrue(session.verifyMac("OK".toByteArray(), hex(hmac(macKey, "OK".toByteArray()))))
        assertFalse(session.verifyMac("NOK".toByteArray(), hex(hmac(macKey, "OK".toByteArray()))))
    }

    @Test
    fun wrongPasswordGivesOtherEvidenceAndFailsServerCheck() {
        val session = SrpClientSession()
        val evidence = session.startClientSession(identity, "87654321", hex(bytes(bigB)), hex(salt))
        val bigA = unhex(evidence.clientEphemeralPublicKey)
        val (k, m1) = server(bigA)
        assertFalse(hex(m1) == evidence.clientEvidenceMessage)
        assertFalse(session.verifyServerEvidence(hex(h(bytes(bigA), m1, k))))
    }
}
