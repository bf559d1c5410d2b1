package security.storage

/**
 * Names and text helpers of the secure storage files.
 */
object SecureStorageStrings {

    fun providerName(): String = "AndroidKeyStore"

    fun macName(): String = "HmacSHA256"

    /** File name of a storage: this prefix and the storage name. */
    fun prefixName(): String = "securestorage_"

    /** A stored file is at least as long as this (a format tag). */
    fun markerName(): String = "0000"

    fun wipe(bytes: ByteArray?) {
        bytes?.fill(0)
    }

    /** Hex text, lower case, two characters a byte. */
    fun toText(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
