/*
 * Wraps a ConstraintLayout root that includes the dots_loading layout as a nested boolean binding,
 * and sets that nested value to true on each full rebind. The class has no variables of its own.
 * It forwards invalidation, the pending-binding check and the lifecycle owner to the nested
 * binding, so the two act as one unit. Its own pass ends by running the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import no.skandiabanken.R;

public class LoadingDotsIncludeBinding extends LoadingScreenBinding  {
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static SparseIntArray sViewsWithIds;
    static{
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Declares one include under root slot 0: the dots_loading layout, placed in binding slot
        // 1.
        sIncludes.setIncludes(0, new String[] {"dots_loading"}, new int[] {1}, new int[] {R.layout.dots_loading});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final ViewComponentBooleanBinding mDotsLoading;
    private final ConstraintLayout mRoot;
    public LoadingDotsIncludeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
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
        // Pending work in the included binding also counts as pending here.
        if (mDotsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit used; executeBindings treats it as the full-rebind bit.
                mDirtyFlags = 1L;
        }
        mDotsLoading.invalidateAll();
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
        mDotsLoading.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            mDotsLoading.setValue(true);
        }
        // This runs outside the dirty check, so the nested binding flushes its own pending changes
        // on every pass.
        ViewDataBinding.executeBindingsOn(mDotsLoading);
    }
    private LoadingDotsIncludeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        final Object[] bindingsLocal = (Object[])bindings;
        this.mDotsLoading = (ViewComponentBooleanBinding) bindingsLocal[1];
        this.setContainedBinding(mDotsLoading);
        this.mRoot = (ConstraintLayout) bindingsLocal[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
