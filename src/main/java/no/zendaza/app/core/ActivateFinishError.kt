/*
 * Builds, without throwing, an HttpsStatusError naming FinishActivation and the code.
 */
package no.zendaza.app.core

internal object ActivateFinishError : (Int) -> HttpsStatusError {
    override fun invoke(rc: Int) =  HttpsStatusError("Return status for FinishActivation $rc")
}
