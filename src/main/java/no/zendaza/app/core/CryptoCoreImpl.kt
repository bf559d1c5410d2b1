/*
 * Drives the crypto SDK for two key sets. The red set is used with a PIN, the green set without
 * one, and each keeps a static and a dynamic vector in its own secure storage. Activation writes
 * both vectors to the storage chosen by the activation data. Challenge responses and signatures
 * read them and write back any new dynamic vector the SDK returns, so every later call depends on
 * the latest one being stored. Status starts from what storage holds at construction and becomes
 * Activated only once both storages have a dynamic vector. Every storage read and write happens
 * under Core.lock.
 */
package no.zendaza.app.core

import cryptosdk.CryptoSdk
import kotlin.concurrent.withLock

class CryptoCoreImpl(
    private val core: CoreContext,
    private val startTime : Long
): CryptoCoreApi {
    /**
     * Set by init and updated by activate, both under Core.lock.
     */
    override var status = CryptoCoreStatus.Unknown
    private val sdkVersion = "4.28.1"


    init {
        Core.lock.withLock {
            // Read state from SecureStorage
            var newStatus = CryptoCoreStatus.Unknown
            try {
                val redCrypto = core.getStorage("RED_CRYPTO")
                val greenCrypto = core.getStorage("GREEN_CRYPTO")
                // Activation is judged by each storage's dynamicVector entry; an empty array
                // counts as not activated.
                val redStatic = redCrypto.getBytes("dynamicVector")
                val greenDynamic = greenCrypto.getBytes("dynamicVector")

                // Example: red holds a vector but green is empty, which gives ReadyToBeActivated;
                // both must be non-empty for Activated.
                newStatus =
                    if (redStatic.isNotEmpty() && greenDynamic.isNotEmpty())
                        CryptoCoreStatus.Activated
                    else
                        CryptoCoreStatus.ReadyToBeActivated

            } catch (exception: SecureStorageError) {
                // Any read failure overrides the result, so unreadable storage is told apart from
                // storage that simply holds no vectors.
                newStatus = CryptoCoreStatus.FailedToReadCryptoInfo
            }

            status = newStatus
        }
    }

    fun isRedActivation(fullActivationData: String): Boolean {
        val parsedActivationData = CryptoSdk.parseActivationData(fullActivationData)
        return parsedActivationData.isRed()
    }

    override fun activate(fullActivationData: String, pin: String?): ActivationResult {
        // Red data goes to RED_CRYPTO and anything else to GREEN_CRYPTO; this must match the
        // PIN-based choice in respondToChallengeWithPin and signData.
        val storageName = if (isRedActivation(fullActivationData)) "RED_CRYPTO" else "GREEN_CRYPTO"
        // The SDK call runs outside the lock; only the storage writes below are guarded.
        val crypto = CryptoSdk.activate(
            fullActivationData,
            null,
            null,
            null,
            pin,
            core.getFingerprint(),
            null
        )
        // Vectors are saved only when the return code is 0 and the activation state is 1;
        // otherwise storage is untouched and the codes are just returned.
        if (crypto.returnCode == 0 && crypto.activationState == 1) {
            Core.lock.withLock {
                val storage = core.getStorage(storageName)
                storage.putBytes("staticVector", crypto.staticVector)
                storage.putBytes("dynamicVector", crypto.dynamicVector)
                // Commit persists both vectors before the status check reads the storages again.
                storage.commit()
                try {
                    // Status moves to Activated only when both sets are present, so activating red
                    // alone leaves it as it was.
                    if (core.getStorage("RED_CRYPTO").getBytes("dynamicVector").isNotEmpty() &&
                        core.getStorage("GREEN_CRYPTO").getBytes("dynamicVector").isNotEmpty())
                        status = CryptoCoreStatus.Activated
                } catch (exception: SecureStorageError) {
                    // A read failure here overrides status even though the vectors were just
                    // written.
                    status = CryptoCoreStatus.FailedToReadCryptoInfo
                }
            }
        }
        // A failed activation is reported through the codes, not by an exception.
        return ActivationResult(crypto.returnCode, crypto.activationState)
    }

    override fun respondToChallenge(challenge: String): String? {
        // A null PIN selects the green key set.
        return respondToChallengeWithPin(challenge, null)
    }

    override fun respondToChallengeWithPin(challenge: String, pin: String?): String? {
        return Core.lock.withLock {
            val storage: SecureStorage
            // Any non-null PIN, even an empty one, selects red; null selects green.
            storage = if (pin != null)
                core.getStorage("RED_CRYPTO")
            else
                core.getStorage("GREEN_CRYPTO")


            // Both vectors are read under the lock, so no other locked call can read the same
            // dynamic vector before this one writes its update.
            val authResp = CryptoSdk.generateResponseFromChallenge(
                storage.getBytes("staticVector"),
                storage.getBytes("dynamicVector"),
                challenge,
                pin,
                startTime,
                1,
                core.getFingerprint()
            )

            // The returned dynamic vector is stored even when the return code signals failure,
            // keeping storage in step with the SDK.
            authResp.dynamicVector?.also {
                storage.putBytes("dynamicVector", it)
                storage.commit()
            }

            // Failure yields null rather than an exception.
            if (authResp.returnCode == 0) authResp.output else null
        }
    }

    /**
     * Deletes red before green; if deleting red throws, green stays in place and false is
     * returned.
     */
    override fun deleteKeys(): Boolean {
        return Core.lock.withLock {
            try {
                core.deleteStorage("RED_CRYPTO")
                core.deleteStorage("GREEN_CRYPTO")
                true
            } catch (ex: SecureStorageError) {
                false
            }
        }
    }

    /**
     * Splits data into 16-character blocks before signing. Example: a 40-character string becomes
     * blocks 0–15, 16–31 and a final 8-character block 32–39. An empty string gives no blocks.
     */
    override fun signData(data: String, pin: String?): String? {
        var messages: Array<String> = arrayOf<String>()
        val blockCount = data.length / 16

        for (i in 0 until blockCount) {
            // The inclusive range i*16..i*16+15 takes exactly 16 characters.
            val substring = data.substring(i * 16..i * 16 + 15)
            messages += substring
        }

        // The remainder is added only when the length is not a multiple of 16, so no empty
        // trailing block appears.
        if (data.length % 16 != 0)
            messages += data.substring(blockCount * 16)

        val context: Int

        // The context value follows the same PIN rule as the key set choice.
        context = if (pin != null)
                3
            else
                2


        return Core.lock.withLock {
            val storage: SecureStorage
            if (pin != null)
                storage = core.getStorage("RED_CRYPTO")
            else
                storage = core.getStorage("GREEN_CRYPTO")

            var signatureResponse = CryptoSdk.generateSignatureES(
                storage.getBytes("staticVector"),
                storage.getBytes("dynamicVector"),
                messages,
                pin,
                startTime,
                context,
               null,
                core.getFingerprint()
            )


            // As with challenges, a returned dynamic vector is saved before the return code is
            // checked, so a failed signature still updates stored state.
            val newDynamic = signatureResponse.dynamicVector
            newDynamic?.let {
                storage.putBytes("dynamicVector", newDynamic)
                storage.commit()
            }


            if (signatureResponse.returnCode != 0)
                // This is a non-local return from the inline withLock block; the lock is still
                // released.
                return null

            signatureResponse.output
        }
    }
}
