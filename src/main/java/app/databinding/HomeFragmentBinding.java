/*
 * Binds a HomeViewModel to a SwipeRefreshLayout and a RecyclerView and turns pull-to-refresh
 * gestures into model.refresh(true). setModel, invalidateAll and StateFlow changes reported
 * through onFieldChange each set bits in mDirtyFlags; executeBindings takes the bits and
 * recomputes only the groups they touch. The loading flow and the item-list flow are registered in
 * local field slots 0 and 1, so their new values come back through onFieldChange and mark bit 0 or
 * bit 1. The progress offsets and item binding are read only when the model itself changes or on a
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshHandler;
import zendaza.no.melretix.modern.home.HomeViewModel;
import zendaza.no.melretix.modern.viewcomponents.ViewComponent;
import kotlinx.coroutines.flow.StateFlow;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import zendaza.no.melretix.utils.DpConverter;
import app.ui.bindings.RefreshLayoutAdapters;

import java.util.List;

public class HomeFragmentBinding extends HomeBinding implements RefreshHandler.OnRefreshListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: model.isLoading, bit 1: model.viewComponents, bit 2: model, bit 3: full rebind
    private long mDirtyFlags = -1L;
    /**
     * A RefreshHandler with callback id 1 that forwards swipes to onRefresh; it is installed on
     * the layout only during a full rebind.
     */
    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the refresh layout root in slot 0 and the recycler in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole flow value changed; any other id is ignored and returns false, so
     * no rebind is triggered.
     */
    private boolean onChangeModelViewComponents(StateFlow<List<ViewComponent>> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelIsLoading(StateFlow<Boolean> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateStateFlowRegistration: 0 for isLoading, 1
        // for the item list.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsLoading((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelViewComponents((StateFlow<List<ViewComponent>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the model variable id; other ids return false.
        if (17 == variableId) {
            setModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable HomeViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read every value derived from the model and
            // re-register both flows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onRefresh(int id) {
        HomeViewModel model = mViewModel;
        if (model != null) {
            model.refresh(true);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel model = mViewModel;
        boolean modelIsLoadingGetValue = false;
        int progressStartOffset = 0;
        int progressEndOffset = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        List<ViewComponent> modelViewComponentsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers loading, model and full rebind. For example, a new isLoading value sets
            // only 0x1: 0x1 & 0xd is non-zero, but 0x1 & 0xc and 0x1 & 0xe are zero, so only
            // setRefreshing runs.
            if ((dirtyFlags & 0xdL) != 0) {
                StateFlow<Boolean> modelIsLoading = null;
                if (model != null) {
                    // read model.isLoading
                    modelIsLoading = model.isLoading();
                }
                // Moves slot 0's observation to the current flow, or drops it when the model is
                // null, so later emissions reach onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelIsLoading);
                // safeUnbox turns a null flow or a null value into false, so the spinner stops.
                modelIsLoadingGetValue = ViewDataBinding.safeUnbox(modelIsLoading != null ? modelIsLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                int modelProgressStartOffset = 0;
                int modelProgressEndOffset = 0;
                if (model != null) {
                    modelProgressStartOffset = model.getProgressStartOffset();
                    modelProgressEndOffset = model.getProgressEndOffset();
                }
                // The model gives offsets in dp; both are converted to pixels before they are
                // applied.
                progressStartOffset = DpConverter.INSTANCE.dpToPx(modelProgressStartOffset);
                progressEndOffset = DpConverter.INSTANCE.dpToPx(modelProgressEndOffset);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                StateFlow<List<ViewComponent>> modelViewComponents = null;
                if (model != null) {
                    // read model.itemBinding
                    itemBinding = model.getItemBinding();
                    // read model.viewComponents
                    modelViewComponents = model.getItems();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelViewComponents);
                if (modelViewComponents != null) {
                    // read model.viewComponents.getValue()
                    modelViewComponentsGetValue = modelViewComponents.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter receives the current item binding and list together; with no model, both
            // are null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, modelViewComponentsGetValue, null, null, null, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            RefreshLayoutAdapters.setProgressStartOffset(this.refreshLayout, progressStartOffset);
            RefreshLayoutAdapters.setProgressEndOffset(this.refreshLayout, progressEndOffset);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback never changes, so it is set only on a full rebind.
            this.refreshLayout.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.refreshLayout.setRefreshing(modelIsLoadingGetValue);
        }
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed StateFlow slots; the base class receives the recycler from
        // slot 1 and the refresh layout from slot 0.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so the pending full bind has a listener to install.
        mCallback1 = new RefreshHandler(this, 1);
        invalidateAll();
    }
}
