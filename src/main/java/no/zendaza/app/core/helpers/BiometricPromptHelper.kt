/*
 * Builds a BiometricPrompt hosted by a fragment or an activity. When authentication succeeds, its
 * callback signs the given bytes with the Signature from the authenticated CryptoObject and
 * reports the Base64 result through ValueOrError. Failures are reported through the same
 * ValueOrError with an error type picked from the prompt's error code. The returned prompt is not
 * started here; the caller starts it.
 */
package no.zendaza.app.core.helpers

import android.util.Base64
import android.util.Log
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import no.zendaza.app.core.KeyPermanentlyInvalidatedError
import no.zendaza.app.core.UnknownInternalError
import no.zendaza.app.core.UserCanceledBiometricsError
import no.zendaza.app.core.UserExitedAppError
import no.zendaza.app.core.ValueOrError

class BiometricPromptHelper {
    private fun createPrompt(activity: FragmentActivity?, fragment: Fragment?, bytesToSign: ByteArray, callback: (ValueOrError<String>) -> Unit) : BiometricPrompt {
        // The prompt calls back on the main thread. The context comes from the fragment when one
        // is given and from the activity otherwise, so one of the two must be non-null.
        val executor = ContextCompat.getMainExecutor(fragment?.requireContext() ?: activity!!)
        val hostActivity = activity
        val hostFragment = fragment
        val data = bytesToSign
        val onResult = callback
        val promptCallback = PromptCallback(onResult, data)
        // A fragment host is used whenever one is present, and the activity is used only when the
        // fragment is null.
        var prompt = if(hostFragment != null) {
            BiometricPrompt(hostFragment, executor, promptCallback)
        } else {
            BiometricPrompt(hostActivity!!, executor, promptCallback)
        }
        return prompt
    }

    fun authenticate(fragment: Fragment, bytesToSign: ByteArray, callback: (ValueOrError<String>) -> Unit): BiometricPrompt {
        return createPrompt(null, fragment, bytesToSign, callback)
    }

    fun authenticateActivity(activity: FragmentActivity, bytesToSign: ByteArray, callback: (ValueOrError<String>) -> Unit): BiometricPrompt {
        return createPrompt(activity, null, bytesToSign, callback)
    }

    class PromptCallback(private val callback: (ValueOrError<String>) -> Unit, private val bytes: ByteArray) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            Log.d("BiometricsError", "${errorCode} :: ${errString}")
            // Only the error kind reaches the caller; errString is just logged. Each branch calls
            // the callback exactly once.
            when (errorCode) {
                13, 10 -> {
                    callback(ValueOrError(null, UserCanceledBiometricsError()))
                }
                5 -> {
                    callback(ValueOrError(null, UserExitedAppError()))
                }
                else -> {
                    callback(ValueOrError(null, UnknownInternalError()))
                }
            }
        }
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            try {
                super.onAuthenticationSucceeded(result)
                // The Signature is usable only after the biometric check has succeeded, so update
                // and sign happen here. NO_WRAP keeps the Base64 text on one line.
                val signature = result.cryptoObject?.signature
                if (signature != null) {
                    signature.update(bytes)
                    val encodedSig = Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
                    callback(ValueOrError(encodedSig, null))
                }
            } catch (e: Exception) {
                callback(ValueOrError(null, KeyPermanentlyInvalidatedError()))
            }
        }
    }
}
