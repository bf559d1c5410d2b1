/*
 * Models the popup outcome: either not shown, or shown carrying a URL.
 */
package zendaza.no.melretix.modern.usecase

sealed class RelegitimizationPopupDecision {

    object ShouldNotBeShown : RelegitimizationPopupDecision()
    data class ShouldBeShown(
        val withUrl: String
    ) : RelegitimizationPopupDecision()

}
