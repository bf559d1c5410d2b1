/*
 * Decides whether to show a relegitimization popup by merging three boolean flows into one input
 * state and mapping each emission to a decision. The login and cookie-consent flows are combined
 * first, and the blocking-web flag is then copied in, so no decision appears until all three flows
 * have emitted. On each emission, the popup URL is rebuilt from the stored handshake config and
 * the resolved domain. The bank service is asked only when the user is logged in, nothing blocks
 * the screen and a URL exists.
 */
package zendaza.no.melretix.modern.usecase

import android.content.Context
import app.handshake.HandshakeConfigStore
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.utils.AsyncResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import no.zendaza.app.core.HandshakeConfig
import environment.DomainResolver

class RelegitimizationPopupStateUseCaseImpl(
    private val context: Context,
    private val bankDataSource: BankService,
) : RelegitimizationPopupDecider {
    /**
     * Reloaded on each call, so every emission reads the currently stored config.
     */
    private fun resolveHandshakeConfig(): HandshakeConfig? =
        HandshakeConfigStore.loadHandshakeConfig(context)

    override fun combine(
        webViewLoggedIn: Flow<Boolean>,
        showingCookieConsent: Flow<Boolean>,
        showingBlockingWebFragment: Flow<Boolean>,
    ): Flow<RelegitimizationPopupDecision> = combine(
        combine(
            webViewLoggedIn,
            showingCookieConsent
        ) { webViewLoggedIn, showingCookieConsent ->
            RelegitimizationPopupInput(
                isLoggedIn = webViewLoggedIn,
                isShowingCookieConsent = showingCookieConsent
            )
        },
        showingBlockingWebFragment
    ) { webViewState, isShowingBlockingWeb ->
        webViewState.copy(isShowingBlockingWeb = isShowingBlockingWeb)
    }.map { webViewState ->
        val newRelegitimizationUrl = resolveHandshakeConfig()?.let {
            val relegPopupPath = it.relegPopupPath

            // A missing path or the bare root path gives no URL, and the result is then
            // ShouldNotBeShown.
            if (relegPopupPath == null || relegPopupPath == "/")
                null
            else
                "https://${DomainResolver().resolveDomain(context)}${relegPopupPath}"
        }

        when {
            // If any one of these conditions holds, the result is ShouldNotBeShown and the bank
            // service is not called.
            !webViewState.isLoggedIn
                    || webViewState.isShowingCookieConsent
                    || webViewState.isShowingBlockingWeb
                    || newRelegitimizationUrl.isNullOrEmpty() -> RelegitimizationPopupDecision.ShouldNotBeShown
            else -> {
                // A failed bank call gives the same result as a false answer.
                when (val result = bankDataSource.shouldShowRelegitimizePopup()) {
                    is AsyncResult.Success -> if (result.value) {
                        RelegitimizationPopupDecision.ShouldBeShown(newRelegitimizationUrl)
                    } else {
                        RelegitimizationPopupDecision.ShouldNotBeShown
                    }
                    is AsyncResult.Failure -> RelegitimizationPopupDecision.ShouldNotBeShown
                }
            }
        }
    }
}
