package zendaza.no.melretix.utils

import android.view.Menu
import android.view.MenuItem
import androidx.core.view.forEach

object MenuUtils {

    /**
     * Items with an action view take the clicks themselves, so the menu's selection callback never
     * sees them; this hands a click on such a view to onItemSelected.
     */
    fun bindMenuItemClicks(menu: Menu, onItemSelected: (MenuItem) -> Boolean) {
        menu.forEach { item ->
            item.actionView?.setOnClickListener { onItemSelected(item) }
        }
    }
}
