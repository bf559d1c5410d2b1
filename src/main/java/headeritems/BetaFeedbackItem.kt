package headeritems

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Feedback card of the beta app; once dismissed it shows its closed text.
 */
class BetaFeedbackItem(
    private val forward: () -> Unit,
    private val dismiss: () -> Unit
) : ProfileListItem {
    private val closed = MutableStateFlow(false)
    val isClosed: StateFlow<Boolean> = closed

    fun onForward() = forward()

    fun onDismissed() {
        closed.value = true
        dismiss()
    }
}
