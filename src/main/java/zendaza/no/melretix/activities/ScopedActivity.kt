/*
 * Base activity that is also a coroutine scope backed by MainScope and cancelled in onDestroy. It
 * adds an observe helper that collects a Flow only while the activity is at least STARTED.
 */
package zendaza.no.melretix.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class ScopedActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    protected fun <T> Flow<T>.observe(callback: (T) -> Unit) {
        lifecycleScope.launch {
            // Collection stops at onStop and a new collect starts at each onStart; it runs in
            // lifecycleScope, not in this class's scope.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { callback(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends every coroutine launched through this activity's own scope.
        cancel()
    }
}
