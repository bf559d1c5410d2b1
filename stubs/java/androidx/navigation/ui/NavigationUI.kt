// Stand-in for the NavController bindings of AndroidX Navigation UI (androidx.navigation:navigation-ui, not served), written
// from BankActivity's calls: a menu item navigates to the destination with its id, the bottom bar checks the item of the
// current destination, the toolbar shows the destination's label and an Up arrow below the top-level destinations.
package androidx.navigation.ui

import android.view.MenuItem
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

/** Navigates to the destination whose id is the item's id; false when the graph has no such destination. */
fun MenuItem.onNavDestinationSelected(navController: NavController): Boolean {
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false)
        .build()
    return try {
        navController.navigate(itemId, null, options)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

private fun NavDestination.matches(ids: Collection<Int>): Boolean = hierarchy.any { it.id in ids }

fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item -> item.onNavDestinationSelected(navController) }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (destination.matches(listOf(item.itemId))) item.isChecked = true
        }
    }
}

fun Toolbar.setupWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        destination.label?.let { title = it }
        navigationIcon = if (destination.matches(configuration.topLevelDestinations)) null
        else DrawerArrowDrawable(context).apply { progress = 1f }
    }
    setNavigationOnClickListener {
        if (!navController.navigateUp()) configuration.fallbackOnNavigateUpListener?.onNavigateUp()
    }
}
