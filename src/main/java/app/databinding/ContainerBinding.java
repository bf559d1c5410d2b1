/*
 * Concrete data binding for a layout whose only mapped view is the root ConstraintLayout. It
 * declares no binding expressions and no observed fields, so a rebind only clears the dirty flags.
 * The constructors map the layout, store the root and call invalidateAll. That call schedules a
 * first executeBindings through requestRebind. hasPendingBindings reports true from construction
 * until that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding extends DueFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    // Dirty Flag
    private  long mDirtyFlags = -1L;


    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a single slot, and index 0 is the root container; there are no
        // included layouts and no views matched by plain id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );

        // initialize views and other fields
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag the layout gave the container, now that the reference is stored.
        this.container.setTag(null);

        // store root and check rebind/invalidate expressions
        setRootTag(root);
        // invalidateAll resets the flags from their all-ones start of -1 to 1 and requests the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, means executeBindings has not yet run
            // since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock that executeBindings also takes to reset it, so
            // an invalidation and a rebind never interleave on the field.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass consists only of clearing the flags under the lock.
        synchronized(this) {
            // reset mDirtyFlags
            mDirtyFlags = 0;
        }
    }
}
