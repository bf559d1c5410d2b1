// Stand-in for se.ingenuity's ViewPager2 binding adapter (not served), written from the app's
// bindings: they hand it a pager and a listener to call when the page changes.
package se.ingenuity.databinding.adapter;

import androidx.databinding.InverseBindingListener;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2BindingAdapter {
    private ViewPager2BindingAdapter() {
    }

    /** Registers a page callback that forwards to the given callbacks and reports page changes. */
    public static void setPageChangeListeners(ViewPager2 view, final ViewPager2.OnPageChangeCallback onPageScrolled,
            final InverseBindingListener currentItemChanged, final ViewPager2.OnPageChangeCallback onPageSelected,
            final ViewPager2.OnPageChangeCallback onPageScrollStateChanged, final InverseBindingListener userInputChanged) {
        view.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (onPageScrolled != null) {
                    onPageScrolled.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelected != null) {
                    onPageSelected.onPageSelected(position);
                }
                if (currentItemChanged != null) {
                    currentItemChanged.onChange();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageScrollStateChanged != null) {
                    onPageScrollStateChanged.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
