/*
 * Data binding for a bare ConstraintLayout: it has no variables, no observed fields and no bound
 * views besides the root. Its only state is one dirty bit, which invalidateAll sets and
 * executeBindings clears without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootConstraintBinding extends FragmentTransferBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1 means full invalidation; the -1 seed is replaced by it in the constructor.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public RootConstraintBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS)
        );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    private RootConstraintBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observed fields; slot 0 from mapBindings is the root layout.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        ConstraintLayout c = (ConstraintLayout) bindings[0];
        this.rootLayout = c;
        // Clears the binding tag on the root once it has been mapped.
        c.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
