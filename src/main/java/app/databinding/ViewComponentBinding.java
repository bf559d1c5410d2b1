/*
 * Binding for a layout whose only mapped view is its root, carrying a LoadingComponent2 view model
 * through setVariable and setViewModel. It observes no fields and executeBindings writes to no
 * view. A binding pass here only clears the dirty flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.LoadingComponent2;

public class ViewComponentBinding extends ViewModelBaseBinding {

    /**
     * Both are null, so mapBindings gets one slot and fills only slot 0, with the root.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x2, and executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    private final View mRoot;

    public ViewComponentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, sViewsWithIds));
    }

    private ViewComponentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields are declared, and onFieldChange returns false for any id.
        super(bindingComponent, view, 0);
        this.mRoot = (View) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object ignored, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and the value is cast to LoadingComponent2.
        if (11 == variableId) {
            setViewModel((LoadingComponent2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoadingComponent2 viewModel) {
        // This stores into mViewModel without setting a dirty bit or requesting a rebind, so
        // setting it starts no binding pass.
        mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does, so hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
