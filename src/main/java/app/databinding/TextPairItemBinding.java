/*
 * Binds a LargeInfoBox to a pair of text views, putting its headline in labelView and its body in
 * valueView. The box is stored in the inherited mAmountState. setInfoItem marks bit 0x1 and
 * invalidateAll sets bit 0x2; executeBindings clears the flags under the lock and updates both
 * views whenever either bit was set. Nothing inside the box is observed, so new text appears only
 * after another setInfoItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import zendaza.no.melretix.modern.viewcomponents.LargeInfoBox;

public class TextPairItemBinding extends AmountPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public TextPairItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the ConstraintLayout root at 0, the label at 1 and the value at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 is the info item; any other id returns false.
        if (11 == variableId) {
            setInfoItem((LargeInfoBox) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoItem(@Nullable LargeInfoBox InfoItem) {
        // The box goes into the base class's mAmountState, which executeBindings reads back.
        this.mAmountState = InfoItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LargeInfoBox infoItem = mAmountState;
        CharSequence infoItemBody = null;
        CharSequence infoItemHeadline = null;

        // Both texts are read in one step, so a null box clears the label and the value together.
        if ((dirtyFlags & 0x3L) != 0) {
                // read infoItem != null ? infoItem.headline : null
                infoItemHeadline = ((infoItem) != (null)) ? (infoItem).getHeadline() : (null);
                // read infoItem != null ? infoItem.body : null
                infoItemBody = ((infoItem) != (null)) ? (infoItem).getBody() : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, infoItemHeadline);
            TextViewBindingAdapter.setText(this.valueView, infoItemBody);
        }
    }

    private TextPairItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Starts a full rebind so both texts are written on the first pass.
        invalidateAll();
    }
}
