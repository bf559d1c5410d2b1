/*
 * Binds a PagerState to a ViewPager2 and its TabLayout in both directions. Setting the state or
 * invalidating sets a bit in mDirtyFlags. executeBindings then feeds the pages and item binding
 * into the pager, observes the pageIndex flow through local field slot 0, and moves the pager to
 * that index. When the pager's page changes, pageCallback writes it back into the same flow, and
 * the emission returns as a dirty bit through onFieldChange and onPageChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.ui.bindings.TabLayoutBindings;
import app.ui.pager.PagerState;
import app.ui.viewpager.ViewPagerBindingAdapter;
import kotlinx.coroutines.flow.MutableStateFlow;
import no.skandiabanken.R;

import se.ingenuity.databinding.adapter.ViewPager2BindingAdapter;

public class PagerTabBindingImpl extends PagerTabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 3 to 6 are found by view id rather than by binding tag, so the constructor
        // clears tags only on the root, tabLayout and viewPager.
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.button_container, 4);
        sViewsWithIds.put(R.id.activate_button, 5);
        sViewsWithIds.put(R.id.becomeCustomer_button, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Reads mPagerState each time it fires, so it writes to the state set last, and does nothing
     * while the state or its flow is null.
     */
    private InverseBindingListener pageCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the page shown in the view back into the page index flow
            int inverseCurrentItem = viewPager.getCurrentItem();

            PagerState viewModel = mPagerState;
            if (viewModel != null ? true : false) {
                MutableStateFlow<Integer> flow = viewModel.getPageIndex();
                if (flow != null ? true : false) {
                    flow.setValue(inverseCurrentItem);
                }
            }
        }
    };

    // Marks the page index flow dirty when it emits
    private boolean onPageChanged(MutableStateFlow<Integer> flowField, int fieldId) {
        // Only field id 0 is acted on; returning true lets ViewDataBinding schedule a rebind,
        // while false ignores the event.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x1 is a pageIndex emission, 0x2 a new PagerState, and 0x4 a full invalidate that also
     * wires the tabs and the listener.
     */
    private long mDirtyFlags = -1L;

    public PagerTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PagerTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[3]
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object flowObj, int flowField) {
        switch (localFieldId) {
        case 0:
            return onPageChanged((MutableStateFlow<Integer>) flowObj, flowField);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4 alone; executeBindings still runs every block because its masks 0x6 and 0x7
            // both contain 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setPagerState((PagerState) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPagerState(PagerState PagerState) {
        this.mPagerState = PagerState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a flow emission during this pass marks a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PagerState pagerState = this.mPagerState;
        MutableStateFlow<Integer> pagerStatePageIndex = null;
        int ktxGetPageIndexGetValue = 0;
        List pagerStatePages = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding pagerStateAccountFlowState = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Pages and item binding are reread only for a new state or a full invalidate;
                // after an emission alone (flags 0x1) they stay null, but setupViewPager is
                // skipped as well.
                if (((dirtyFlags & 0x6L) != 0)) {
                    if (pagerState != null) {
                        // read pagerState.accountFlowState
                        pagerStateAccountFlowState = pagerState.getItemBinding();
                        // read pagerState.pages
                        pagerStatePages = pagerState.getPages();
                    }
                }
                if (pagerState != null) {
                    // read pagerState.pageIndex
                    pagerStatePageIndex = pagerState.getPageIndex();
                }
                // Points slot 0 at the current state's pageIndex flow on each pass; safeUnbox
                // below turns a missing state, flow or value into page 0.
                ViewDataBindingKtx.updateStateFlowRegistration(PagerTabBindingImpl.this, 0, pagerStatePageIndex);


                    // read pagerState.pageIndex.value
                    ktxGetPageIndexGetValue = ViewDataBinding.safeUnbox(pagerStatePageIndex != null ? pagerStatePageIndex.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Runs only on a full invalidate: the tabs are set up against the pager, and
                // pageCallback is registered for page changes.
                TabLayoutBindings.setupTabsWithTitles(this.tabLayout, this.viewPager, null);

                ViewPager2BindingAdapter.setPageChangeListeners(this.viewPager, null, pageCallback, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With flags 0x2 from setPagerState, this 0x6 mask and the 0x7 mask below pass but
                // 0x4 does not, so the pages are reset and the index applied without rewiring the
                // listener.
                ViewPagerBindingAdapter.setupViewPager(this.viewPager, pagerStateAccountFlowState, pagerStatePages, null, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Runs on every dirty pass, after setupViewPager in the same pass, so the pager
                // has its pages. If pageCallback fires, it writes the same index back, and
                // MutableStateFlow ignores an equal value.
                this.viewPager.setCurrentItem(ktxGetPageIndexGetValue);
        }
    }
}
