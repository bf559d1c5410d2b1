/*
 * Named key-value store of bytes and strings; CryptoCoreImpl calls commit after each batch of byte
 * writes.
 */
package no.zendaza.app.core

interface SecureStorage {
        fun putBytes(key: String, value: ByteArray)
        fun commit()
        /**
         * Returns a non-null array; CryptoCoreImpl treats an empty one as absent.
         */
        fun getBytes(key: String): ByteArray
        fun putString(key: String, value: String)
        fun getString(key: String): String?
        fun remove(key: String)
}
