/*
 * An error callback that ignores the throwable and cancels the prompt, discarding any failure.
 */
package no.zendaza.app.core

import androidx.biometric.BiometricPrompt

internal class SignDataBiometricCancel(private val biometricPrompt: BiometricPrompt) : (Throwable) -> Unit {
    override fun invoke(default: Throwable) = runCatching { biometricPrompt.cancelAuthentication() }.let { }
}
