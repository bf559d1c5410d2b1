/*
 * Bound to one SystemMessage, each call passes that message's systemMessageID to the view model's
 * bankDataSource to dismiss it.
 */
package zendaza.no.melretix.modern.home

import zendaza.no.melretix.sbankenclient.models.SystemMessage

private class DismissSystemMessageAction(
    private val viewModel: HomeViewModel,
    private val systemMessage: SystemMessage
) : () -> Unit {
    override fun invoke() {
        onSystemMessageClicked()
    }

    private fun onSystemMessageClicked() {
        viewModel.bankDataSource.dismissSystemMessage(systemMessage.systemMessageID)
    }
}
