package dsapp

import com.vasco.digipass.sdk.utils.utilities.UtilitiesSDKException
import core.BigIntegerUtils
import com.vasco.dsapp.client.exceptions.DSAPPException
import crypto.CryptoEngine
import crypto.exchange.KeyExchangeSession
import crypto.exchange.PacketCodec
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import storage.EncodingUtility

/**
 * DSAPP-SRP client, built on the in-tree key exchange (crypto/exchange). What that code leaves
 * open is chosen here:
 * - SRP-6a, group = RFC 5054 2048-bit (N below, g = 2), hash type 3 = SHA-256, text as UTF-8;
 *   x = H(salt | H(I ":" P)), k = H(N | PAD(g)), u = H(PAD(A) | PAD(B)) (core.BaseProtocol),
 *   K = H(S), M1 and M2 as PacketCodec.wrap/unwrap compute them. Salt 16 bytes, identity and
 *   password 4 to 64 bytes. A, a, B, salt, K, M1, M2 travel as hex (upper case out, any case in).
 * - Purpose keys from K by PacketCodec.encodeFrame = HMAC-SHA256(K, 01 00 <label> 00 00 01):
 *   label 1 = cipher key, label 2 = MAC key.
 * - decrypt: EncryptedData = hex(AES-256-CBC/PKCS5(cipher key, iv, text)), EncryptionCounter =
 *   hex(iv, 16 bytes), Mac = hex(HMAC-SHA256(MAC key, iv | ciphertext)), checked before
 *   decrypting.
 * - verifyMac(message, mac): mac = hex(HMAC-SHA256(MAC key, message)).
 */
object DsappApi {

    private val N = BigInteger(
        "AC6BDB41324A9A9BF166DE5E1389582FAF72B6651987EE07FC3192943DB56050A37329CBB4A099ED8193E0757767A13D" +
            "D52312AB4B03310DCD7F48A9DA04FD50E8083969EDB767B0CF6095179A163AB3661A05FBD5FAAAE82918A9962F0B93B8" +
            "55F97993EC975EEAA80D740ADBF4FF747359D041D5C33EA71D281E446B14773BCA97B43A23FB801676BD207A436C6481" +
            "F1D2B9078717461A5B9D32E688F87748544523B524B0D57D5EA77A2775D2ECFA032CFBDBF52FB3786160279004E57AE6" +
            "AF874E7303CE53299CCC041C7BC308D82A5698F3A8D0C38271AE35F8E9DBFBB694B5C803D89F7AE435DE236D525F5475" +
            "9B65E372FCD68EF20FA7111F9E4AFF73",
        16
    )
    private val g = BigInteger.valueOf(2)
    private const val SHA256: Byte = 3

    class EphemeralKey(val clientEphemeralPublicKey: String, val clientEphemeralPrivateKey: String)

    class SessionKey(val sessionKey: String, val clientEvidenceMessage: String)

    private fun session() = KeyExchangeSession().apply { initialize(N, g, SHA256, SecureRandom()) }

    /** Decodes hex or throws the given code. */
    private fun hex(text: String, code: Int): ByteArray =
        try {
            EncodingUtility.decode(text)
        } catch (e: IllegalArgumentException) {
            throw DSAPPException(code)
        }

    private fun number(text: String, code: Int) = BigInteger(1, hex(text, code))

    /** The password must be 4 to 64 bytes, as the key exchange takes it. */
    fun validatePassword(password: String) {
        if (password.toByteArray(Charsets.UTF_8).size !in 4..64) {
            throw DSAPPException(-5705)
        }
    }

    fun createEphemeralKey(): EphemeralKey =
        try {
            val session = session()
            val publicKey = session.generatePublicKey()
            // getPublicKey returns the session's exponent, the private half.
            EphemeralKey(
                EncodingUtility.encode(BigIntegerUtils.toBytes(publicKey)),
                EncodingUtility.encode(BigIntegerUtils.toBytes(session.publicKey))
            )
        } catch (e: UtilitiesSDKException) {
            throw DSAPPException(-5700)
        }

    fun createSessionKey(
        clientEphemeralPublicKey: String,
        clientEphemeralPrivateKey: String,
        serverEphemeralPublicKey: String,
        userIdentity: String,
        password: String,
        salt: String
    ): SessionKey {
        val a = number(clientEphemeralPrivateKey, -5700)
        val bigA = number(clientEphemeralPublicKey, -5700)
        val bigB = number(serverEphemeralPublicKey, -5712)
        val saltBytes = hex(salt, -5709)
        val identity = userIdentity.toByteArray(Charsets.UTF_8)
        val secret = try {
            session().deriveSharedSecret(bigB, bigA, a, saltBytes, identity, password.toByteArray(Charsets.UTF_8))
        } catch (e: UtilitiesSDKException) {
            throw DSAPPException(-5700)
        }
        when (secret.returnCode) {
            0 -> {}
            -4234 -> throw DSAPPException(-5712)
            -4235 -> throw DSAPPException(-5713)
            -4233 -> throw DSAPPException(-5714)
            -4211 -> throw DSAPPException(-5709)
            -4249 -> throw DSAPPException(-5710)
            -4254, -4255 -> throw DSAPPException(-5705)
            else -> throw DSAPPException(-5700)
        }
        val evidence = PacketCodec.wrap(SHA256, N, g, bigA, bigB, secret.output, identity, saltBytes)
        if (evidence.returnCode != 0) {
            throw DSAPPException(-5700)
        }
        return SessionKey(EncodingUtility.encode(secret.output), EncodingUtility.encode(evidence.output))
    }

    /** Throws -5736 when the server's M2 is not H(A | M1 | K). */
    fun verifyServerEvidence(
        clientEphemeralPublicKey: String,
        clientEvidenceMessage: String,
        serverEvidenceMessage: String,
        sessionKey: String
    ) {
        val m2 = hex(serverEvidenceMessage, -5726)
        if (m2.size != 32) {
            throw DSAPPException(-5727)
        }
        val verified = try {
            session().verify(m2, hex(clientEvidenceMessage, -5700), number(clientEphemeralPublicKey, -5700), hex(sessionKey, -5700))
        } catch (e: UtilitiesSDKException) {
            throw DSAPPException(-5700)
        }
        if (!verified) {
            throw DSAPPException(-5736)
        }
    }

    private fun purposeKey(sessionKey: String, label: Int): ByteArray {
        val result = PacketCodec.encodeFrame(hex(sessionKey, -5700), label.toByte())
        if (result.returnCode != 0) {
            throw DSAPPException(-5700)
        }
        return result.output
    }

    private fun checkMac(sessionKey: String, data: ByteArray, mac: String) {
        val expected = hex(mac, -5729)
        if (expected.size != 32) {
            throw DSAPPException(-5730)
        }
        val actual = CryptoEngine.decryptWithHmac(SHA256, data, purposeKey(sessionKey, 2)).output
        if (!MessageDigest.isEqual(expected, actual)) {
            throw DSAPPException(-5737)
        }
    }

    fun decrypt(sessionKey: String, encryptedData: String, encryptionCounter: String, mac: String): ByteArray {
        val iv = hex(encryptionCounter, -5732)
        if (iv.size != 16) {
            throw DSAPPException(-5733)
        }
        val data = hex(encryptedData, -5735)
        if (data.isEmpty() || data.size % 16 != 0) {
            throw DSAPPException(-5735)
        }
        checkMac(sessionKey, iv + data, mac)
        val plain = CryptoEngine.decrypt(3, 3, purposeKey(sessionKey, 1), iv, data)
        if (plain.returnCode != 0) {
            throw DSAPPException(-5735)
        }
        return plain.output
    }

    fun verifyMac(sessionKey: String, message: ByteArray, mac: String) {
        checkMac(sessionKey, message, mac)
    }
}
