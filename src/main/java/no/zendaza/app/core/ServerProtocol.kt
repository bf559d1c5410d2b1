/*
 * Client side of a password-authenticated session. startClientSession turns the username,
 * password, server ephemeral key and salt into client evidence, and verifyServerEvidence checks
 * the server's reply. Decryption and MAC checks follow. verifyServerEvidence, decrypt and
 * verifyMac all declare WrongSessionStateException for calls made in the wrong session state.
 */
package no.zendaza.app.core

interface ServerProtocol {
        @Throws(InvalidSaltException::class, InvalidServerEphemeralKeyException::class, PasswordVerificationFailedException::class)
        fun startClientSession(username: String, password: String, serverEphemeralPublicKey: String, salt: String): ClientEvidence
        @Throws(InvalidServerEvidenceException::class, WrongSessionStateException::class)
        fun verifyServerEvidence(serverEvidence: String): Boolean
        @Throws(InvalidEncryptedDataException::class, InvalidEncryptionEncounterException::class, InvalidMacException::class, MacVerificationFailedException::class, WrongSessionStateException::class)
        fun decrypt(encryptedData: String, counter: String, mac: String): String
        @Throws(InvalidMacException::class, WrongSessionStateException::class)
        fun verifyMac(plaintTextWithCounter: ByteArray, mac: String): Boolean
}
