package app.ui.bindings

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.widget.j_2
import androidx.databinding.g_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.d_2
import zendaza.no.melretix.utils.DpConverter
import no.skandiabanken.R

object TabLayoutBindings {

    @JvmStatic
    fun TabLayout.setupTabsWithTitles(
        viewPager: ViewPager2,
        titles: List<String>?
    ) {
        var tabLayout = this

        // Tabs are linked only after the pager's first layout; the listener then removes itself.
        viewPager.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            private fun setTabTitle(titles: List<String>?, tab: TabLayout.f_2, position: Int) {
                titles?.run {
                    // Positions beyond the list get an empty title; null titles leave tabs
                    // untouched.
                    val title = if (position in indices) get(position) else ""
                    tab.r(title)
                }
            }

            override fun onGlobalLayout() {
                d_2(tabLayout, viewPager) { tab, position ->
                    setTabTitle(titles, tab, position)
                }.a()
                viewPager.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        })
    }

    @JvmStatic
    fun TabLayout.selectTab(position: Int) {
        // Only acts when the position differs, so binding the current value back is a no-op.
        if (selectedTabPosition != position) {
            // getTabAt returns null for an out-of-range position, which is then ignored.
            getTabAt(position)?.run {
                this@selectTab.F(this)
            }
        }
    }

    @JvmStatic
    fun getSelectedPosition(tabLayout: TabLayout): Int = tabLayout.selectedTabPosition

    @JvmStatic
    fun observeSelectedTab(
        tabLayout: TabLayout,
        onSelectedTabChanged: (Int) -> Unit,
        l: g_2
    ) {
        // Starts from the current selection so only real changes are reported.
        var tmpSavedPosition = tabLayout.selectedTabPosition
        val listener = object : TabLayout.d_2 {
            override fun a(tab: TabLayout.f_2?) {}

            override fun b(tab: TabLayout.f_2?) {
                tab?.g()?.let {
                    // Repeated reports of the same position are dropped; the callback runs before
                    // l.a().
                    if (it != tmpSavedPosition) {
                        tmpSavedPosition = it
                        onSelectedTabChanged(tmpSavedPosition)
                        l.a()
                    }
                }
            }

            override fun c(tab: TabLayout.f_2?) {}
        }
        // Each call adds another listener; none are removed here.
        tabLayout.c(listener)
    }

    @JvmStatic
    fun TabLayout.applyTabStyle(useTabStyle: Boolean) {
        if (!useTabStyle) return
        val tabLayout = this
        // The tab selected at bind time is styled up front, since the listener only sees later
        // changes.
        getTabAt(selectedTabPosition)?.apply {
            applyTabTextStyle(tabLayout, this, R.style.TextAppearance_Melretix_Tab_Selected)
        }
        tabLayout.c(object : TabLayout.d_2 {
            override fun a(tab: TabLayout.f_2?) {
            }

            override fun b(tab: TabLayout.f_2) {
                applyTabTextStyle(tabLayout, tab, R.style.TextAppearance_Melretix_Tab_Selected)
            }

            override fun c(tab: TabLayout.f_2) {
                applyTabTextStyle(tabLayout, tab, R.style.TextAppearance_Melretix_Tab)
            }
        })
    }

    @JvmStatic
    private fun applyTabTextStyle(tabLayout: TabLayout, tab: TabLayout.f_2, styleId: Int) {
        val tabView = tab.i
        val textViews = ArrayList<View>()
        tabView.findViewsWithText(textViews, tab.i(), View.FIND_VIEWS_WITH_TEXT)
        textViews
            .filterIsInstance<TextView>()
            .forEach {
                j_2.o(it, styleId)
                val scale = tabLayout.context.resources.configuration.fontScale
                // Only enlarged fonts change the height: dpToPx(30) of 90 px at scale 1.3 gives
                // 117 px. At scale 1.0 or below the height is left as is.
                if (scale > 1.0F)
                    tabLayout.layoutParams = tabLayout.layoutParams.apply {
                        height = (DpConverter.dpToPx(30) * scale).toInt()
                    }
            }
    }
}
