/*
 * Shows a TitleComponent's title in a TextView that is itself the layout root. setTitle sets bit 1
 * and invalidateAll sets bit 2; either bit makes executeBindings rewrite the text, and a null
 * model clears it. No flows are observed, so the view updates only through these two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import zendaza.no.melretix.modern.viewcomponents.TitleComponent;

public class TitleTextBinding extends ModelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    /**
     * The root TextView, from bindings[0].
     */
    private final TextView titleView;

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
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
        boolean bound = true;
        if (
                11 == variableId) {
            setTitle((TitleComponent) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    public void setTitle(TitleComponent titleComponent) {
        // Stored before the dirty bit is set, so the requested rebind reads this model.
        this.mViewModel = titleComponent;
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
            // Copied and cleared under the lock, so bits set by a concurrent setTitle wait for the
            // next pass.
            this.mDirtyFlags = 0L;
        }
        CharSequence title = null;
        TitleComponent titleComponent = this.mViewModel;
        // For example, after setTitle(null) the bits are 1, the title stays null and the TextView
        // is cleared.
        if ((dirtyFlags & 3L) != 0 && titleComponent != null) {
            title = titleComponent.getTitle();
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        TextView textView = (TextView) bindings[0];
        this.titleView = textView;
        textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
