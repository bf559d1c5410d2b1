package app.ui.viewpager

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.viewpager2.widget.ViewPager2
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

/** Fills a ViewPager2 with one page per item, each inflated and bound through [ItemBinding]. */
object ViewPagerBindingAdapter {

    /**
     * Reuses the pager's binding adapter (or [adapter]) and hands it the item binding and items. The pages are
     * not diffed: [diffConfig] is taken for the binding's argument list and not used.
     */
    @JvmStatic
    fun <T> setupViewPager(
        viewPager: ViewPager2,
        itemBinding: ItemBinding<in T>,
        items: List<T>?,
        adapter: BindingRecyclerViewAdapter<T>?,
        itemIds: BindingRecyclerViewAdapter.ItemIds<in T>?,
        viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory?,
        diffConfig: AsyncDifferConfig<T>?
    ) {
        @Suppress("UNCHECKED_CAST")
        val current = viewPager.adapter as? BindingRecyclerViewAdapter<T>
        val pagerAdapter = adapter ?: current ?: BindingRecyclerViewAdapter()
        pagerAdapter.setItemBinding(itemBinding)
        pagerAdapter.setItemIds(itemIds)
        pagerAdapter.setViewHolderFactory(viewHolderFactory)
        pagerAdapter.setItems(items)
        if (viewPager.adapter !== pagerAdapter) viewPager.adapter = pagerAdapter
    }
}
