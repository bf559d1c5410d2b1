/*
 * Builds, without throwing, an HttpsStatusError naming StartActivation and the code.
 */
package no.zendaza.app.core

internal object ActivateStartError : (Int) -> HttpsStatusError {
    override fun invoke(rc: Int) =  HttpsStatusError("Return status for StartActivation $rc")
}
