/*
 * Data binding for a layout whose only mapped view is its root ConstraintLayout; it has no
 * variables or observed fields, so each binding pass only clears the dirty flags that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class AccountIconBinding extends LogoutFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    public AccountIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root at index 0; there are no included layouts and no
        // id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AccountIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observed object ever reaches onFieldChange.
        super(bindingComponent, root, 0
            );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tag read by mapBindings is cleared now that the view is mapped, and
        // setRootTag marks root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses; any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable
    ) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update, so a pass just resets the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // Pending-change bits, all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}
