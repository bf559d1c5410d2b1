package zendaza.no.melretix.modern.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.utils.Event
import zendaza.no.melretix.utils.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<T> : ViewModel() {

    /**
     * Events sent while nothing collects wait in the buffer. send suspends only once the buffer is
     * full.
     */
    private val eventChannel = Channel<Event<T>>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, even when several collect.
     */
    val eventFlow: Flow<Event<T>> = eventChannel.receiveAsFlow()

    fun <T> Flow<T>.stateIn(initialValue: T): StateFlow<T> = stateIn(viewModelScope, initialValue)

    /**
     * Sends the event from a coroutine in the view model scope.
     * The channel buffers events until they are collected.
     */
    fun navigate(navigationEvent: T) {
        // Launched so callers need not suspend while send waits for buffer space.
        viewModelScope.launch {
            eventChannel.send(Event(navigationEvent))
        }
    }
}
