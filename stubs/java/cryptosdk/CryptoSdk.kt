package cryptosdk

import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the DIGIPASS SDK (not served). Contract, which the replacement server checks:
 * - Activation data (as the DSAPP/SRP layer decrypts it) is the text
 *   `DP1;<serial>;<64 hex chars = 32-byte key>`, with a fourth field `;R` on the red (PIN-bound)
 *   instance; without it the instance is green.
 * - The device keeps the key in the vectors: staticVector = UTF-8 serial, dynamicVector =
 *   (key XOR SHA-256(UTF-8(pin or "") | "|" | fingerprint)) | first 4 bytes of SHA-256(key). A
 *   wrong PIN (or another device) opens another key, so its responses are wrong and the server
 *   refuses them (the app counts on the server to tell a wrong PIN, as in push approval).
 * - A response (OTP, challenge response, signature) for text c at time T (seconds, device time +
 *   time shift) is HMAC-SHA256(key, UTF-8(c) | 8-byte big-endian floor(T / 30)); its first 4 bytes
 *   as an unsigned int mod 100000000, zero-padded to 8 digits. For a signature c = the data fields
 *   joined by '|'; for a plain OTP c = "". The application index is not part of the value.
 * Return codes: 0 success, -4001 activation data not in this format, -4020 no vector.
 */
object CryptoSdk {

    class ActivationData(val serial: String, val key: ByteArray?, private val red: Boolean) {
        fun isRed(): Boolean = red
    }

    class ActivationResult(
        val returnCode: Int,
        val activationState: Int,
        val staticVector: ByteArray,
        val dynamicVector: ByteArray
    )

    class GenerationResult(val returnCode: Int, val output: String?, val dynamicVector: ByteArray?)

    fun parseActivationData(activationData: String): ActivationData {
        val fields = activationData.trim().split(";")
        val key = fields.getOrNull(2)?.takeIf { it.length == 64 && it.all { c -> Character.digit(c, 16) >= 0 } }
            ?.chunked(2)?.map { it.toInt(16).toByte() }?.toByteArray()
        val valid = fields.size in 3..4 && fields[0] == "DP1" && fields[1].isNotEmpty() && key != null
        return ActivationData(fields.getOrElse(1) { "" }, if (valid) key else null, fields.getOrNull(3) == "R")
    }

    private fun sha256(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").apply { parts.forEach { update(it) } }.digest()

    private fun mask(pin: String?, fingerprint: String?): ByteArray =
        sha256(((pin ?: "") + "|" + (fingerprint ?: "")).toByteArray(Charsets.UTF_8))

    private fun xor(a: ByteArray, b: ByteArray) = ByteArray(a.size) { (a[it].toInt() xor b[it].toInt()).toByte() }

    @Suppress("UNUSED_PARAMETER")
    fun activate(
        activationData: String,
        serialNumber: String?,
        activationCode: String?,
        platformFingerprint: String?,
        pin: String?,
        fingerprint: String?,
        encryptionKey: ByteArray?
    ): ActivationResult {
        val parsed = parseActivationData(activationData)
        val key = parsed.key ?: return ActivationResult(-4001, 0, ByteArray(0), ByteArray(0))
        val dynamic = xor(key, mask(pin, fingerprint)) + sha256(key).copyOf(4)
        return ActivationResult(0, 1, parsed.serial.toByteArray(Charsets.UTF_8), dynamic)
    }

    /** The key that pin and fingerprint open (another key when either is wrong), or null for no vector. */
    private fun openKey(dynamicVector: ByteArray, pin: String?, fingerprint: String?): ByteArray? {
        if (dynamicVector.size != 36) return null
        return xor(dynamicVector.copyOf(32), mask(pin, fingerprint))
    }

    private fun response(key: ByteArray, text: String, timeShift: Long): String {
        val step = Math.floorDiv(System.currentTimeMillis() / 1000 + timeShift, 30L)
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        mac.update(text.toByteArray(Charsets.UTF_8))
        val h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val value = (ByteBuffer.wrap(h, 0, 4).int.toLong() and 0xFFFFFFFFL) % 100_000_000L
        return String.format("%08d", value)
    }

    @Suppress("UNUSED_PARAMETER")
    fun generateResponseFromChallenge(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        challenge: String,
        pin: String?,
        timeShift: Long,
        applicationIndex: Int,
        fingerprint: String?
    ): GenerationResult {
        val key = openKey(dynamicVector, pin, fingerprint) ?: return GenerationResult(-4020, null, null)
        return GenerationResult(0, response(key, challenge, timeShift), dynamicVector)
    }

    @Suppress("UNUSED_PARAMETER")
    fun generateSignatureES(
        staticVector: ByteArray,
        dynamicVector: ByteArray,
        dataFields: Array<String>,
        pin: String?,
        timeShift: Long,
        applicationIndex: Int,
        serverChallenge: String?,
        fingerprint: String?
    ): GenerationResult {
        val key = openKey(dynamicVector, pin, fingerprint) ?: return GenerationResult(-4020, null, null)
        return GenerationResult(0, response(key, dataFields.joinToString("|"), timeShift), dynamicVector)
    }
}
