/*
 * Activation, challenge response, signing and key deletion, with a status that reports whether
 * both key sets are stored.
 */
package no.zendaza.app.core

interface CryptoCoreApi {
        fun activate(fullActivationData: String, pin: String?) : ActivationResult
        fun respondToChallenge(challenge: String): String?
        fun respondToChallengeWithPin(challenge: String, pin: String?): String?
        val status: CryptoCoreStatus
        fun deleteKeys() : Boolean
        fun signData(data: String, pin: String?): String?
}
