/*
 * Encrypted payload fields; reading any one before it is set throws.
 */
package no.zendaza.app.core

class EncryptedRequest {
    lateinit var encryptedData: String
    lateinit var encryptionCounter: String
    lateinit var mac: String
    lateinit var challenge: String
    lateinit var nonce: String
}
