/*
 * Hosts the dots_loading layout as a nested boolean binding inside a ConstraintLayout root, and
 * sets its value to true on each full rebind. Invalidation, the pending check and the lifecycle
 * owner are passed down to the nested binding. executeBindings ends by running the nested binding.
 * A loading component can be set as the item, but no view in this class reads from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import zendaza.no.melretix.modern.viewcomponents.LoadingComponent;

import no.skandiabanken.R;

public class LoadingDotsPanelBinding extends ViewModelHolderBinding  {
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static SparseIntArray sViewsWithIds;
    static{
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"dots_loading"}, new int[] {1}, new int[] {R.layout.dots_loading});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final ViewComponentBooleanBinding dotsLoading;
    private final ConstraintLayout root;
    public LoadingDotsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 2,sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dotsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only bit 0x2, so only this call leads to the nested value
                // being set.
                mDirtyFlags = 2L;
        }
        dotsLoading.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dotsLoading.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 11 carries the loading component; other ids return false.
        if (11 == variableId) {
            setItem((LoadingComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setItem(LoadingComponent Item) {
        // Only stores the item. No dirty bit, property notification or rebind request follows, so
        // this call alone changes nothing on screen.
        this.viewModel = Item;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            dotsLoading.setValue(true);
        }
        // This runs on every pass, even when none of this binding's own bits were dirty, so the
        // nested binding flushes its pending work.
        ViewDataBinding.executeBindingsOn(dotsLoading);
    }
    private LoadingDotsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        final Object[] bindingsLocal = (Object[])bindings;
        this.dotsLoading = (ViewComponentBooleanBinding) bindingsLocal[1];
        this.setContainedBinding(dotsLoading);
        this.root = (ConstraintLayout) bindingsLocal[0];
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
