package no.zendaza.app.core

import com.vasco.dsapp.client.exceptions.DSAPPException
import dsapp.DsappApi

/**
 * Client side of the SRP handshake. startClientSession moves the state to IN_PROGRESS and a
 * successful verifyServerEvidence moves it to ESTABLISHED. verifyMac and decrypt work only after
 * that.
 */
class SrpClientSession : ServerProtocol {
    private lateinit var clientEphemeralPrivateKey: String
    private lateinit var clientEphemeralPublicKey: String
    private lateinit var sessionKey: String
    private lateinit var clientEvidence: String

    /**
     * The lateinit fields are all assigned before state leaves NOT_CREATED, so the state checks
     * also keep them from being read uninitialised.
     */
    private var state = SecureSessionState.NOT_CREATED

    /**
     * Verify an authentication message
     *
     * @param message   Message to verify
     * @param mac       Expected mac value
     * @return Whether or not the mac value is correct
     * @throws InternalError          For any unknown error
     * @throws InvalidMacException    If input parameters are malformed
     * @throws IllegalArgumentException If any input parameter is empty
     * @throws WrongSessionStateException If the authentication session has not been established yet
     */
    @Throws(
        InvalidMacException::class,
        WrongSessionStateException::class
    )
    override fun verifyMac(message: ByteArray, mac: String): Boolean {
        // Empty input is rejected before the state check, so it raises IllegalArgumentException
        // even when no session exists.
        if (message.isEmpty() || mac.isEmpty()) {
            throw IllegalArgumentException("One of input parameters is empty")
        }

        if (state != SecureSessionState.ESTABLISHED) {
            throw WrongSessionStateException()
        }

        // Error -5737 is a MAC mismatch and gives false here, while decrypt turns the same code
        // into MacVerificationFailedException.
        return try {
            DsappApi.verifyMac(sessionKey, message, mac)
            true
        } catch (e: DSAPPException) {
            // DSAPP error codes
            when (e.errorCode) {
                -5737 -> false
                -5730, -5729 -> throw InvalidMacException()
                else -> throw InternalError()
            }
        }
    }

    /**
     * Decrypt a message
     *
     * @param encryptedData    Encrypted data
     * @param encryptionCounter  Encryption counter in hexadecimal format
     * @param mac               Expected mac in hexadecimal format
     * @return The decrypted data
     * @throws InternalError                                For any unknown error
     * @throws WrongSessionStateException                   If the authentication session has not been established yet
     * @throws InvalidEncryptionEncounterException          If the encryption counter is malformed or wrong in length
     * @throws InvalidMacException                          If the mac is malformed or wrong in length
     * @throws InvalidEncryptedDataException                If the encrypted data is malformed or wrong in length
     * @throws MacVerificationFailedException               If the mac was invalid
     * @throws IllegalArgumentException                     If any of the input parameters were empty
     */
    @Throws(InvalidEncryptionEncounterException::class, InvalidMacException::class, InvalidEncryptedDataException::class,
            MacVerificationFailedException::class,
            WrongSessionStateException::class)
    override fun decrypt(
        encryptedData: String,
        encryptionCounter: String,
        mac: String
    ): String {
        // As in verifyMac, the empty check runs before the state check.
        if (encryptedData.isEmpty() || encryptionCounter.isEmpty() || mac.isEmpty()) {
            throw IllegalArgumentException("One of the input parameters is empty")
        }

        if (state != SecureSessionState.ESTABLISHED) {
            throw WrongSessionStateException()
        }

        val decrypted = try {
            DsappApi.decrypt(sessionKey, encryptedData, encryptionCounter, mac)
        } catch (e: DSAPPException) {
            when (e.errorCode) {
                -5737 -> throw MacVerificationFailedException()
                -5735 -> throw InvalidEncryptedDataException()
                -5730, -5729 -> throw InvalidMacException()
                -5733, -5732 -> throw InvalidEncryptionEncounterException()
                else -> throw InternalError()
            }
        }
        return String(decrypted)
    }



    /**
     * Start a client session
     *
     * @param userIdentity              User identity
     * @param password                  User password
     * @param serverEphemeralPublicKey  Server ephemeral public key in hexadecimal format
     * @param salt                      Random salt in hexadecimal format from last authentication with server
     * @return The new client ephemeral key and evidence message for server, both in hexadecimal format
     * @throws InternalError
     * @throws InvalidServerEphemeralKeyException
     * @throws PasswordVerificationFailedException
     * @throws InvalidSaltException
     * @throws IllegalArgumentException
     */
    @Throws(
        InvalidServerEphemeralKeyException::class,
        PasswordVerificationFailedException::class,
        InvalidSaltException::class
    )
    override fun startClientSession(
        userIdentity: String,
        password: String,
        serverEphemeralPublicKey: String,
        salt: String
    ): ClientEvidence {
        if (userIdentity.isEmpty() || password.isEmpty() || serverEphemeralPublicKey.isEmpty() || salt.isEmpty()) {
            throw IllegalArgumentException("One of input parameters is empty")
        }

        // Verify the client password format
        try {
            // The password is checked first, so a bad password fails before any key pair is made
            // or any field or state changes.
            DsappApi.validatePassword(password)
        } catch (e: DSAPPException) {
            throw PasswordVerificationFailedException(e)
        }

        // Create a new ephemeral key pair
        try {
            val ephemeralKeyPair = DsappApi.createEphemeralKey()
            clientEphemeralPublicKey = ephemeralKeyPair.clientEphemeralPublicKey
            clientEphemeralPrivateKey = ephemeralKeyPair.clientEphemeralPrivateKey

            // Create the session key
            val sessionKeyResult = DsappApi.createSessionKey(
                clientEphemeralPublicKey,
                clientEphemeralPrivateKey,
                serverEphemeralPublicKey,
                userIdentity,
                password,
                salt
            )

            // The state changes only after the session key and client evidence are both assigned.
            // Any library error skips it and leaves the previous state.
            sessionKey = sessionKeyResult.sessionKey
            clientEvidence = sessionKeyResult.clientEvidenceMessage

            // Update the session state to "Session in progress"
            state = SecureSessionState.IN_PROGRESS
        } catch (e: DSAPPException) {
            // Only error codes thrown by createEphemeralKey or createSessionKey reach here.
            // Password errors were handled above.
            when (e.errorCode) {
                -5714,
                -5713,
                -5712 ->
                    throw InvalidServerEphemeralKeyException()
                -5710, -5709 -> throw InvalidSaltException()
                else -> throw InternalError()
            }
        }
        // This line is reached only when every call succeeded, so both fields hold values from
        // this run.
        return ClientEvidence(clientEphemeralPublicKey, clientEvidence)
    }

    /**
     * Verify server evidence using client's already obtained session key and evidence
     *
     * @param serverEvidence Server's evidence provided by authentication response
     * @return True if server evidence is correct, false if it's incorrect
     */
    @Throws(
        WrongSessionStateException::class,
        InvalidServerEvidenceException::class
    )
    override fun verifyServerEvidence(serverEvidence: String): Boolean {

        if (serverEvidence.isEmpty()) {
            throw IllegalArgumentException("ServerEvidence is empty")
        }

        // This needs IN_PROGRESS. A new startClientSession call sets IN_PROGRESS again, even after
        // ESTABLISHED.
        if (state != SecureSessionState.IN_PROGRESS) {
            throw WrongSessionStateException()
        }

        return try {
            DsappApi.verifyServerEvidence(
                clientEphemeralPublicKey,
                clientEvidence,
                serverEvidence,
                sessionKey
            )
            // A false result (-5736) leaves the state at IN_PROGRESS, so another evidence can
            // still be checked against the same session key.
            state = SecureSessionState.ESTABLISHED
            true
        } catch (e: DSAPPException) {
            when (e.errorCode) {
                -5736 -> false
                -5727, -5726 -> throw InvalidServerEvidenceException()
                else -> throw InternalError()
            }
        }

    }

    /**
     * Checks that a password has a correct format.
     *
     * @param password Password to evaluate
     * @return True if the password complies with all the constraints
     */
    fun isPasswordValid(password: String): Boolean {
        // This does not depend on session state, and any library error counts as invalid.
        return try {
            DsappApi.validatePassword(password)
            true
        } catch (e: DSAPPException) {
            false
        }
    }
}
