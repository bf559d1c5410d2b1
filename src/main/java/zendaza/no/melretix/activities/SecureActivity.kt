/*
 * Base for the app's screens. It turns off the open transition animation and marks the window
 * FLAG_SECURE while paused, clearing the flag on resume.
 */
package zendaza.no.melretix.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager

@SuppressLint("Registered")
open class SecureActivity : ScopedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both animations means the activity appears without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        val window = this.window
        // While paused, the secure flag keeps the window out of screenshots and the recent-apps
        // thumbnail.
        val flags = WindowManager.LayoutParams.FLAG_SECURE
        val mask = WindowManager.LayoutParams.FLAG_SECURE
        window.setFlags(flags, mask)
    }

    override fun onResume() {
        super.onResume()
        val window = this.window
        val flags = WindowManager.LayoutParams.FLAG_SECURE
        window.clearFlags(flags)
    }
}
