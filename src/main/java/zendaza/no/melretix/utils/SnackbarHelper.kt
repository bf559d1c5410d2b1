/*
 * Shows brief messages on a Snackbar; Snackbar.make climbs from the given view to a suitable
 * parent to attach to.
 */
package zendaza.no.melretix.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import no.skandiabanken.R

object SnackbarHelper {

    /**
     * Uses the theme's default Snackbar colours and the short duration.
     */
    fun showMessage(view: View, text: CharSequence) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * As showMessage, on the danger colour and for longer.
     */
    fun showWarning(view: View, text: CharSequence) {
        // Only the background is tinted; the text keeps the theme's colour.
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(view.context, R.color.danger))
            .show()
    }
}
