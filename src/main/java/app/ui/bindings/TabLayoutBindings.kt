/*
 * Binding adapters that tie a TabLayout to a ViewPager2 and to two-way binding of the selected
 * tab. Tab/pager mediation waits for the pager's first global layout and then attaches once.
 * selectTab, getSelectedPosition and observeSelectedTab form the setter, getter and change
 * listener of an inverse binding: a user selection calls the callback, then
 * InverseBindingListener, which reads the position back through getSelectedPosition. applyTabStyle
 * switches text appearances as tabs are selected and unselected.
 */
package app.ui.bindings

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import zendaza.no.melretix.utils.DpConverter
import no.skandiabanken.R

object TabLayoutBindings {

    @JvmStatic
    fun TabLayout.setupTabsWithTitles(
        viewPager: ViewPager2,
        titles: List<String>?
    ) {
        var tabLayout = this

        viewPager.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            private fun setTabTitle(titles: List<String>?, tab: TabLayout.Tab, position: Int) {
                titles?.run {
                    // A position past the end of titles gets an empty title. Null titles leave the
                    // tab text untouched, because run is skipped.
                    val title = if (position in indices) get(position) else ""
                    tab.text = title
                }
            }

            override fun onGlobalLayout() {
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    setTabTitle(titles, tab, position)
                }.attach()
                // The listener removes itself after attaching, so later layouts do not attach
                // further mediators to the same pair.
                viewPager.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        })
    }

    @JvmStatic
    fun TabLayout.selectTab(position: Int) {
        // Skipping an already-selected position avoids firing selection listeners again, which
        // would echo back through observeSelectedTab.
        if (selectedTabPosition != position) {
            getTabAt(position)?.run {
                this@selectTab.selectTab(this)
            }
        }
    }

    @JvmStatic
    fun getSelectedPosition(tabLayout: TabLayout): Int = tabLayout.selectedTabPosition

    @JvmStatic
    fun observeSelectedTab(
        tabLayout: TabLayout,
        onSelectedTabChanged: (Int) -> Unit,
        l: InverseBindingListener
    ) {
        // Holds the position when the listener is registered; later selections are compared
        // against it.
        var tmpSavedPosition = tabLayout.selectedTabPosition
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    // Repeated reports of the same position are dropped; the callback runs before
                    // l.onChange().
                    if (it != tmpSavedPosition) {
                        tmpSavedPosition = it
                        onSelectedTabChanged(tmpSavedPosition)
                        l.onChange()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        }
        tabLayout.addOnTabSelectedListener(listener)
    }

    @JvmStatic
    fun TabLayout.applyTabStyle(useTabStyle: Boolean) {
        if (!useTabStyle) return
        val tabLayout = this
        // The current tab is styled up front, because the listener below only reacts to later
        // changes.
        getTabAt(selectedTabPosition)?.apply {
            applyTabTextStyle(tabLayout, this, R.style.TextAppearance_Melretix_Tab_Selected)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                applyTabTextStyle(tabLayout, tab, R.style.TextAppearance_Melretix_Tab_Selected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyTabTextStyle(tabLayout, tab, R.style.TextAppearance_Melretix_Tab)
            }
        })
    }

    @JvmStatic
    private fun applyTabTextStyle(tabLayout: TabLayout, tab: TabLayout.Tab, styleId: Int) {
        val tabView = tab.view
        val textViews = ArrayList<View>()
        // Finds the tab's text views by matching the tab's current text.
        tabView.findViewsWithText(textViews, tab.text, View.FIND_VIEWS_WITH_TEXT)
        textViews
            .filterIsInstance<TextView>()
            .forEach {
                TextViewCompat.setTextAppearance(it, styleId)
                val scale = tabLayout.context.resources.configuration.fontScale
                // Only scales above 1 enlarge the layout. For example, if 30 dp is 90 px and the
                // scale is 1.3, the height becomes 117 px. The same height is set for each
                // matching TextView.
                if (scale > 1.0F)
                    tabLayout.layoutParams = tabLayout.layoutParams.apply {
                        height = (DpConverter.dpToPx(30) * scale).toInt()
                    }
            }
    }
}
