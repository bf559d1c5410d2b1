/*
 * Binds the selected-tab flow of a FeedTabs to a TabLayout inside a MaterialCardView, in both
 * directions. executeBindings observes the flow from getSelected through local field slot 0 and
 * selects that tab. tabCallback writes the tab picked in the view back into the same flow, and the
 * emission returns through onFieldChange and onCountChanged. Bit 0x1 marks an emission, 0x2 a new
 * view model, and 0x4 a full invalidate that also applies the tab style.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.ui.bindings.TabLayoutBindings;
import kotlin.jvm.functions.Function1;
import zendaza.no.melretix.modern.viewcomponents.FeedTabs;
import kotlinx.coroutines.flow.MutableStateFlow;

public class TabCardBindingImpl extends ItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views, the card root and the tab strip, are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final MaterialCardView cardView;
    private final TabLayout tabLayout;
    // callbacks
    private InverseBindingListener tabCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the tab selected in the view back into the view model's flow
            int selected = TabLayoutBindings.getSelectedPosition(tabLayout);

            FeedTabs viewModel = countViewModel;
            if (viewModel != null ? true : false) {
                MutableStateFlow<Integer> flow = viewModel.getSelected();
                if (flow != null ? true : false) {
                    flow.setValue(selected);
                }
            }
        }
    };

    private long mDirtyFlags = -1L;

    // Marks the selected-tab flow dirty when it emits
    private boolean onCountChanged(MutableStateFlow<Integer> flowField, int fieldId) {
        // Only field id 0 is acted on; returning true schedules a rebind through ViewDataBinding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    public TabCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TabCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field, slot 0, and passes no views up; the two views are kept in this
        // class instead.
        super(bindingComponent, root, 1
            );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object flowObj, int flowField) {
        switch (localFieldId) {
        case 0:
            return onCountChanged((MutableStateFlow<Integer>) flowObj, flowField);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            // Only variable id 11 is accepted; other ids return false.
            setCountViewModel((FeedTabs) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountViewModel(FeedTabs CountViewModel) {
        // countViewModel is inherited from ItemBinding2, and both tabCallback and executeBindings
        // read it.
        this.countViewModel = CountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a tab change during this pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ktxGetCountGetValue = 0;
        FeedTabs countViewModel = this.countViewModel;
        Function1<Integer, kotlin.Unit> tabLayoutAdaptersonSelectedTabChanged = null;
        MutableStateFlow<Integer> countViewModelGetCount = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The selection callback is fetched only for a new model or a full invalidate;
                // after an emission alone (0x1) it stays null, and observeSelectedTab is skipped
                // too.
                if (((dirtyFlags & 0x6L) != 0)) {
                    if (countViewModel != null) {
                        tabLayoutAdaptersonSelectedTabChanged = countViewModel.getOnSelectedTabChanged();
                    }
                }
                if (countViewModel != null) {
                    countViewModelGetCount = countViewModel.getSelected();
                }
                // Points slot 0 at the current model's selected flow on each pass, so a new model
                // moves the observation to that flow.
                ViewDataBindingKtx.updateStateFlowRegistration(TabCardBindingImpl.this, 0, countViewModelGetCount);


                    // A missing model, flow or value unboxes to 0, so the first tab is selected.
                    ktxGetCountGetValue = ViewDataBinding.safeUnbox(countViewModelGetCount != null ? countViewModelGetCount.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                TabLayoutBindings.applyTabStyle(this.tabLayout, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // If the user taps tab 2, tabCallback sets the flow to 2 and the emission sets
                // 0x1, so this call selects tab 2, which is already shown.
                TabLayoutBindings.selectTab(this.tabLayout, ktxGetCountGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Rewired for a new model or a full invalidate, passing both the model's callback
                // and tabCallback.
                TabLayoutBindings.observeSelectedTab(this.tabLayout, tabLayoutAdaptersonSelectedTabChanged, tabCallback);
        }
    }
}
