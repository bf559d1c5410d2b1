/*
 * Pairs an initialization vector with the ciphertext it belongs to.
 */
package security.storage

class EncryptedPayload(@JvmField val iv: ByteArray, @JvmField val data: ByteArray)
