/*
 * Builds, without throwing, an HttpsStatusError naming BiometryFinishActivation and the code.
 */
package no.zendaza.app.core

internal object BiometryFinishError : (Int) -> HttpsStatusError {
    override fun invoke(rc: Int) = HttpsStatusError("Return status for BiometryFinishActivation $rc")
}
