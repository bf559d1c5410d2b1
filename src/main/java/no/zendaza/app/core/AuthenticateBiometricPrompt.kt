/*
 * Suspends the coroutine until a biometric prompt, bound to the given Signature and the
 * challenge's bytes, reports a String result or error through the callback.
 */
package no.zendaza.app.core

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.security.Signature
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import no.zendaza.app.core.helpers.BiometricPromptHelper

suspend fun CoroutineScope.authenticateBiometricPrompt (
    fragment: Fragment?,
    startAuthModel: Core.StartAuthModel,
    fragmentActivity: FragmentActivity?,
    promptInfo: BiometricPrompt.PromptInfo,
    signature: Signature
) = suspendCancellableCoroutine<ValueOrError<String>> { c ->
        // Only resume while the surrounding scope is still active
        val callback = { result: ValueOrError<String> ->
            if (isActive) c.resume(result)
            Unit
        }
        var biometricPrompt: BiometricPrompt? = null

        // The let block yields Unit, so the run branch executes only when fragment is null, and
        // then fragmentActivity must be non-null.
        fragment?.let {
            biometricPrompt = BiometricPromptHelper()
                .authenticate(it, startAuthModel.challenge.toByteArray(), callback)
        } ?: run {
            biometricPrompt = BiometricPromptHelper()
                .authenticateActivity(fragmentActivity!!, startAuthModel.challenge.toByteArray(), callback)
        }
        // This is registered before the prompt starts, so cancelling the coroutine dismisses the
        // dialog; runCatching discards any failure from that call.
        c.invokeOnCancellation {
            runCatching {
                biometricPrompt!!.cancelAuthentication()
            }
        }
        // Starting the prompt returns at once; the coroutine resumes only through the callback.
        biometricPrompt!!.authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
    }
