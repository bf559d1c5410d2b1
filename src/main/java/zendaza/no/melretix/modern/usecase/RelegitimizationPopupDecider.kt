/*
 * Declares one combining step that turns login, cookie-consent and blocking-web boolean streams
 * into a stream of popup decisions.
 */
package zendaza.no.melretix.modern.usecase

import kotlinx.coroutines.flow.Flow

interface RelegitimizationPopupDecider {

    fun combine(
        isLoggedIn: Flow<Boolean>,
        isShowingCookieConsent: Flow<Boolean>,
        isShowingBlockingWeb: Flow<Boolean>
    ): Flow<RelegitimizationPopupDecision>

}
