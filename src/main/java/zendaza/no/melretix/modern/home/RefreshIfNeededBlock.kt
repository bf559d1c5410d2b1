/*
 * Calls refresh with true on the view model, then clears the needs-refresh preference flag, in
 * that order.
 */
package zendaza.no.melretix.modern.home

import kotlinx.coroutines.CoroutineScope

private class RefreshIfNeededBlock(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.refresh(true)
        viewModel.prefs.setNeedsRefresh(false)
    }
}
