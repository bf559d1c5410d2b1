/*
 * Concrete data binding that fills a card's label, icon and subtitle from a CategoryDetailsHeader
 * view model. The constructor maps four tagged views and calls invalidateAll. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock, then pushes text and drawables into the inherited
 * views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCardBinding extends AbstractContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Bit mask of pending changes. Starting at -1 sets every bit, so a new instance reports
     * pending bindings until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public ItemCardBinding(DataBindingComponent bindingComponent, View contentView) {
        // mapBindings walks the layout and returns its four tagged views in an array, which the
        // private constructor unpacks by index.
        this(bindingComponent, contentView, ViewDataBinding.mapBindings(bindingComponent, contentView, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2 and replaces any other bits; because executeBindings tests mask
            // 0x3, this still forces a full refresh.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false, telling the caller this
        // binding has no such variable.
        if (11 == variableId) {
            setViewModel((zendaza.no.melretix.modern.viewcomponents.CategoryDetailsHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model (null allowed), marks bit 0x1, notifies listeners of property 11 and
     * schedules executeBindings.
     */
    public void setViewModel(zendaza.no.melretix.modern.viewcomponents.CategoryDetailsHeader ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a change made while binding
            // runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence viewModelSpentText = null;
        CharSequence viewModelLastPeriodDifference = null;
        int viewModelIcon = 0;
        int viewModelDiffIcon = 0;
        Drawable iconDrawable = null;
        Drawable diffIconDrawable = null;
        zendaza.no.melretix.modern.viewcomponents.CategoryDetailsHeader viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both texts stay null and both icon ids stay 0, so the views
            // below are cleared.
            if (viewModel != null) {
                viewModelSpentText = viewModel.getSpentText();
                viewModelIcon = viewModel.getIcon();
                viewModelDiffIcon = viewModel.getDiffIcon();
                viewModelLastPeriodDifference = viewModel.formatLastPeriodDifference(label);
            }

            // A resource id of 0 means no icon; for example, getIcon() returning 0 yields a null
            // drawable instead of a failed lookup.
            iconDrawable = viewModelIcon != 0 ? getRoot().getContext().getDrawable(viewModelIcon) : null;
            diffIconDrawable = viewModelDiffIcon != 0 ? getRoot().getContext().getDrawable(viewModelDiffIcon) : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLastPeriodDifference);
            app.ui.bindings.ViewAdaptersKt.setStartDrawable(this.label, diffIconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSpentText);
        }
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        super(bindingComponent, contentView, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.label.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(contentView);
        this.invalidateAll();
    }
}
