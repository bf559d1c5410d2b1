/*
 * Turns flows into state for UI code: stateIn shares a flow as an eagerly started StateFlow, and
 * observe passes each value to a callback only while the owner is started.
 */
package zendaza.no.melretix.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

fun <T> Flow<T>.stateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, initialValue)

fun <T> Flow<T>.observe(lifecycleOwner: LifecycleOwner, callback: (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled whenever the owner drops below STARTED and restarts from the
        // beginning each time it starts again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { callback(it) }
        }
    }
}
