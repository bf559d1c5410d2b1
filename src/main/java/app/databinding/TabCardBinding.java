/*
 * Two-way binds a tab strip inside a card to a FeedTabs model: the model's selected StateFlow
 * picks the highlighted tab, and the user's tab choice is written back to that flow through an
 * inverse listener. Setting the model, or a change in the flow, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings then re-reads the flow, re-registers its observer and updates
 * the tabs. Styling runs only on a full invalidation, and the selection callback and listener are
 * attached again only when the model changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class TabCardBinding extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final MaterialCardView card;
    @NonNull
    private final TabLayout tabs;
    // pushes the selected tab position back into the view model
    private InverseBindingListener countListener = new InverseBindingListener(){

        @Override
        public void onChange(){
            // Reads the position from the tab layout; when the model or its selected flow is null,
            // the choice is dropped. Writing the flow makes onCountChanged mark bit 1, so the next
            // pass selects the same tab again.
            int i = TabLayoutBindings.getSelectedPosition(getTabLayout(TabCardBinding.this));
            FeedTabs cVM = mSettingsViewModel;
            boolean flag = (cVM != null);
            if(flag){
                MutableStateFlow<Integer> value = cVM.getSelected();
                if((value) != null){
                    value.setValue(i);
                }
            }
        }

    };
    /**
     * Bit 1 means the selected flow changed, 2 a new model and 4 a full invalidation; it starts at
     * -1 until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public TabCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TabCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 1);
        this.card = (MaterialCardView)bindings[0];
        this.card.setTag(null);
        this.tabs = (TabLayout)bindings[1];
        this.tabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
            // Bit 4 alone is enough, because every mask in executeBindings includes it.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        if (11 == variableId) {
            setCountViewModel((FeedTabs) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model in the inherited mSettingsViewModel field, then marks bit 2, which
     * refreshes the flow, the tab selection and the tab listeners.
     */
    public void setCountViewModel(@Nullable FeedTabs ViewModel){
        this.mSettingsViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        switch (localFieldId) {
            case 0 :
                return onCountChanged((MutableStateFlow<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change of the flow, marks bit 1; anything else returns false
     * and causes no rebind.
     */
    private boolean onCountChanged(MutableStateFlow<Integer> ViewModelcount, int fieldId){
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int count = 0;
        Integer countGetValue = null;
        FeedTabs ViewModel = this.mSettingsViewModel;
        Function1 ViewModelonSelectedTabChanged = null;
        MutableStateFlow<Integer> ViewModelcount = null;

        if((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.onSelectedTabChanged
                    ViewModelonSelectedTabChanged = ViewModel.getOnSelectedTabChanged();
                }
            }

            if (ViewModel != null) {
                // read ViewModel.selected
                ViewModelcount = ViewModel.getSelected();
            }
            // Observes the flow in slot 0, or stops observing it when the model or the flow is
            // null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ViewModelcount);


            // A null model or a null value unboxes to 0, so tab 0 is selected.
            if (ViewModelcount != null) {
                // read ViewModel.selected.getValue()
                countGetValue = ViewModelcount.getValue();
            }


            // read safeUnbox(ViewModel.selected.getValue())
            count = ViewDataBinding.safeUnbox(countGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TabLayoutBindings.applyTabStyle(this.tabs, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs for any of the three bits, so a write-back from the listener also
            // reselects the same position.
            TabLayoutBindings.selectTab(this.tabs, count);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The callback is null when no model is set; countListener is passed either way.
            TabLayoutBindings.observeSelectedTab(this.tabs, ViewModelonSelectedTabChanged, countListener);
        }
    }

    /**
     * Static accessor that countListener uses to reach the private tabs field.
     */
    static TabLayout getTabLayout(TabCardBinding TabCardbinding){
        return TabCardbinding.tabs;
    }
}
