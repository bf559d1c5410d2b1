/*
 * Data binding for a ConstraintLayout holding an ImageView; it stores a SpacerComponent but writes
 * no view from it. executeBindings only clears the dirty flags, and storing the model schedules no
 * rebind, so the icon shows whatever the layout gives it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.SpacerComponent;

import no.skandiabanken.R;

public class IconBinding4 extends AvatarBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Filled in the static block, where the icon id maps to slot 1.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 2 is full invalidation; apart from the -1 seed, no other bit is ever set.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public IconBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                     ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS)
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setIconViewModel((SpacerComponent)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIconViewModel(SpacerComponent spacerComponent) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mViewModel = spacerComponent;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The return sits inside the lock, so the flags are zero before it is released.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    static {
        VIEW_IDS.put(R.id.icon, 1);
        INCLUDES = null;
    }

    private IconBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slot 1 is the icon and slot 0 is the root.
        super(bindingComponent, root, 0, (ImageView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
