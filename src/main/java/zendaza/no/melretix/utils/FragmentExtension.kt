/*
 * Fragment helpers tied to the fragment's view lifecycle: one installs a menu provider that
 * empties the activity menu, and the other routes back presses through a predicate first.
 */
package zendaza.no.melretix.utils

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

object FragmentExtension {

    fun Fragment.addMenuProvider() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            // Returning true marks every selection as handled.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = true
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    fun Fragment.onBackPressed(onBackPressed: () -> Boolean) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!onBackPressed()) {
                // The callback must be disabled before re-dispatching, or the press would reach
                // this same callback again; nothing here enables it again afterwards.
                isEnabled = false
                // hand the back press on to the activity
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
