/*
 * Reads two device states on demand; nothing is cached, so each read reflects that moment.
 */
package zendaza.no.melretix.utils

import android.app.KeyguardManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object DeviceStateHelper {
    /**
     * True in STARTED or RESUMED, so a visible but unfocused app counts as foreground.
     */
    val isAppInForground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    fun isKeyguardLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
