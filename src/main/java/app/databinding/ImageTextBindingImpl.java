/*
 * Binds a TransactionDetailsHeader to a row with an icon and two text views. setIconTextState or
 * invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears the bits and, if any is set, reads icon, isPositive and amount and pushes them to the
 * views. The state is a plain value, so nothing is observed and onFieldChange always returns
 * false.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.viewcomponents.TransactionDetailsHeader;
import no.skandiabanken.R;

public class ImageTextBindingImpl extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 4 is found by view id rather than by binding tag, so the constructor has no tag to
        // clear on it.
        sViewsWithIds.put(R.id.amount, 4);
    }
    /**
     * Bit 0x1 means the state was set and 0x2 means everything must be rebound; the constructor's
     * invalidateAll replaces the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final TextView amountView;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountView = (TextView) bindings[2];
        this.amountView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if setIconTextState is never
        // called.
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
        // Only variable id 11 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (11 == variableId) {
            setIconTextState((TransactionDetailsHeader) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconTextState(TransactionDetailsHeader IconTextState) {
        this.mIconTextState = IconTextState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners first; requestRebind then schedules the pass rather than
        // running it here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter call made during this pass sets
        // them again and earns another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionDetailsHeader iconTextState = this.mIconTextState;

        String iconTextStateGetAmount = null;
        int iconTextStateGetIcon = 0;
        boolean iconTextStateIsPositive;
        Drawable iconDrawable;
        boolean iconTextStateNotPositive;

        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is
        // nonzero, so every view is rebound.
        if ((dirtyFlags & 0x3L) != 0) {


            if (iconTextState != null) {
                // read iconTextState.icon
                iconTextStateGetIcon = iconTextState.getIcon();
                // read iconTextState.isPositive
                iconTextStateIsPositive = iconTextState.isPositive();
                // read iconTextState.getAmount
                iconTextStateGetAmount = iconTextState.getAmount();
            } else {
                // With no state, isPositive counts as false and the icon stays 0, so the icon is
                // cleared, titleText gets setVisible false and amountView gets true with null
                // text.
                iconTextStateIsPositive = false;
            }

            // Resource id 0 is not a valid drawable, so it maps to no image instead of a lookup.
            iconDrawable = iconTextStateGetIcon != 0 ? getRoot().getContext().getDrawable(iconTextStateGetIcon) : null;
            // read !iconTextState.isPositive
            iconTextStateNotPositive = !iconTextStateIsPositive;
        } else {
            iconTextStateIsPositive = false;
            iconTextStateNotPositive = false;
            iconDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The amount goes into both text views; titleText is passed isPositive to
                // setVisible and amountView its negation.
                ViewExtensionsKt.setVisible(this.titleText, iconTextStateIsPositive);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, iconTextStateGetAmount);

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);

                ViewExtensionsKt.setVisible(this.amountView, iconTextStateNotPositive);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, iconTextStateGetAmount);
        }
    }
}
