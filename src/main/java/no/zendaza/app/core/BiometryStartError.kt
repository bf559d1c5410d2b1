/*
 * Unlike BiometryFinishError, this throws its HttpsStatusError instead of returning it.
 */
package no.zendaza.app.core

internal object BiometryStartError : (Int) -> Nothing {
    override fun invoke(rc: Int) = throw HttpsStatusError("Return status for BiometryStartActivation $rc")
}
