package storage

import java.security.KeyStore
import java.security.KeyStoreException

/**
 * Text and byte helpers of the secure storage: hex encoding (upper case, two characters a byte),
 * wiping, the allowed characters of names and keys, and the key store it uses.
 */
object EncodingUtility {

    private const val HEX = "0123456789ABCDEF"

    /** Tag of the oldest file format, one below "0002". */
    fun legacyHeader(): String = "0001"

    fun keyStoreType(): String = "AndroidKeyStore"

    /** Loads the key store once so that a broken one shows at start; a missing one is allowed. */
    fun checkKeyStore() {
        val store = try { KeyStore.getInstance(keyStoreType()) } catch (e: KeyStoreException) { return }
        store.load(null)
    }

    fun completeSetup() {}

    fun encode(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            out.append(HEX[(b.toInt() shr 4) and 0xF]).append(HEX[b.toInt() and 0xF])
        }
        return out.toString()
    }

    fun decode(text: String): ByteArray {
        require(text.length % 2 == 0) { "Odd length" }
        return ByteArray(text.length / 2) { i ->
            val hi = Character.digit(text[2 * i], 16)
            val lo = Character.digit(text[2 * i + 1], 16)
            require(hi >= 0 && lo >= 0) { "Not hex" }
            ((hi shl 4) or lo).toByte()
        }
    }

    fun wipe(bytes: ByteArray?) {
        bytes?.fill(0)
    }

    /** Letters and digits of ASCII only. */
    fun isAllowed(text: String): Boolean = text.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
}
