/*
 * Binds the two strings of a WidgetTextComponent into two TextViews under a ConstraintLayout root.
 * setTitleState marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes and clears
 * the bits under the lock and, if either is set, reads both strings and writes them out. Nothing
 * is observed, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.widget.WidgetTextComponent;

public class TwoTextBindingImpl extends TwoTextBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes titleView and index 1 becomes subtitleView; the root is index 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass fills both views even before a state is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object flowObj, int flowField) {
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setTitleState((WidgetTextComponent) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleState(WidgetTextComponent TitleState) {
        this.mTitleState = TitleState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a setTitleState call during the pass
        // schedules another.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WidgetTextComponent titleState = this.mTitleState;

        String titleStateGetSubtitle = null;
        String titleStateGetText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null state leaves both strings null, so both views are emptied.
            if (titleState != null) {
                // read titleState.getSubtitle
                titleStateGetSubtitle = titleState.getSubtitle();
                // read titleState.getText
                titleStateGetText = titleState.getText();
            }
        }
        // After setTitleState the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views are
        // rewritten even if only one string changed.
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, titleStateGetText);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleStateGetSubtitle);
        }
    }
}
