/*
 * Holds the three popup-related flags as one snapshot, each defaulting to false.
 */
package zendaza.no.melretix.modern.usecase

data class RelegitimizationPopupInput(
    val isLoggedIn: Boolean = false,
    val isShowingCookieConsent: Boolean = false,
    val isShowingBlockingWeb: Boolean = false
)
