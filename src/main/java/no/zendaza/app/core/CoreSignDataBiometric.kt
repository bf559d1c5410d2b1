/*
 * Signs a message with an Android Keystore EC key after biometric authentication and suspends
 * until the result arrives. It runs on the main thread and builds prompt settings, using string
 * resources when title or subtitle is null. It hands the message bytes and a resuming callback to
 * BiometricPromptHelper. The signer is initialised before authenticate, so the prompt unlocks that
 * exact Signature through its CryptoObject.
 */
package no.zendaza.app.core

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import no.skandiabanken.R
import no.zendaza.app.core.helpers.BiometricPromptHelper
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import kotlin.coroutines.resume

suspend fun Core.signDataBiometric(
    title: String?,
    subtitle: String?,
    message: String,
    fragmentActivity: FragmentActivity
): ValueOrError<String>  = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine { continuation ->
        // Only resumes while the surrounding scope is still active
        val callback: (ValueOrError<String>) -> Unit = { result ->
            if (this@withContext.isActive) {
                continuation.resume(result)
            }
        }

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title ?: context.getString(R.string.biometric_prompt_title))
            .setSubtitle(subtitle ?: context.getString(R.string.biometric_prompt_subtitle))
            .setConfirmationRequired(false)
            .setNegativeButtonText(context.getString(R.string.biometric_prompt_negative_button))
            .build()

        val messageBytes = message.toByteArray()
        val prompt = BiometricPromptHelper().authenticateActivity(fragmentActivity, messageBytes, callback)
        // Registered before authenticate, so cancelling the coroutine at any later point dismisses
        // the prompt.
        continuation.invokeOnCancellation { prompt.cancelAuthentication() }

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // If no key exists under this alias, getKey returns null and the cast throws.
        val privateKey = keyStore.getKey("no.melretix.app.key.bio", null) as PrivateKey

        val signer = Signature.getInstance("SHA256withECDSA")
        signer.initSign(privateKey)

        prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(signer))
    }
}
