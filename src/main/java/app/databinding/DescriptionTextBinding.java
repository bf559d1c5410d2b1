/*
 * Shows a TitleItem2's text in a single TextView, using it as both the visible text and the
 * content description. Bit 1 marks a new model and bit 2 a full invalidation. executeBindings
 * rewrites the label on either bit, and only bit 2 also turns on nested scrolling. No flows are
 * observed, so the label changes only when setDescription or invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.bindings.ViewExtensionsKt;

import zendaza.no.melretix.modern.viewcomponents.TitleItem2;

public class DescriptionTextBinding extends TextViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;

    /**
     * Maps one view, the root TextView, into slot 0.
     */
    public DescriptionTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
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
            setDescription((TitleItem2)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDescription(TitleItem2 titleItem) {
        // Stored before the dirty bit is set, so the requested rebind reads this model.
        this.mViewModel = titleItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TitleItem2 titleItem = this.mViewModel;
        CharSequence titleItemText = null;
        // A null model leaves the text null, so both the text and the content description are
        // cleared.
        if ((dirtyFlags & 3L) != 0 && titleItem != null) {
            titleItemText = titleItem.getText();
        }
        if ((dirtyFlags & 3L) != 0) {
            // The content description is set only on SDK 4 and above; the text is set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.label.setContentDescription(titleItemText);
            }
            TextViewBindingAdapter.setText(this.label, titleItemText);
        }
        if ((dirtyFlags & 2L) != 0) {
            // Applied only on full invalidation, so it runs once after construction or
            // invalidateAll rather than after each model change.
            ViewExtensionsKt.setNestedScrolling(this.label, true);
        }
    }

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    private DescriptionTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There are no observed fields; bindings[0] is the label itself, which is the layout root.
        super(bindingComponent, root, 0, (TextView)bindings[0]);
        this.mDirtyFlags = -1L;
        this.label.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
