/*
 * Binds a CategorySummary into two text views inside a ConstraintLayout, with an optional icon
 * drawn at the start of the first one. setItem sets bit 1 and invalidateAll sets bit 2.
 * executeBindings treats the two bits alike and rewrites both texts and the icon each time. The
 * model builds the primary text from the first text view, so that view must exist before the
 * binding runs.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.bindings.ViewAdaptersKt;

import zendaza.no.melretix.modern.viewcomponents.CategorySummary;

public class TwoLineTextBinding extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    /**
     * Root layout, from slot 0.
     */
    private final ConstraintLayout rootLayout;

    public TwoLineTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three views: the root in slot 0 and the two text views in slots 1 and 2.
        this(bindingComponent, root,
                     ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS)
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
            setItem((CategorySummary)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CategorySummary categorySummary) {
        this.mViewModel = categorySummary;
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
        CharSequence secondaryText = null;
        CharSequence primaryText = null;
        Drawable iconDrawable = null;
        CategorySummary categorySummary = this.mViewModel;
        if ((dirtyFlags & 3L) != 0) {
            // 0 means no icon; with a null model it stays 0, so clearing the item removes the
            // start drawable as well as both texts.
            int iconRes = 0;
            if (categorySummary != null) {
                secondaryText = categorySummary.getSecondaryText();
                // The model receives the first text view itself, which it can use in building the
                // text.
                primaryText = categorySummary.getPrimaryText(this.firstText);
                iconRes = categorySummary.getIconRes();
            }
            // Resolved through the root's context and its theme; a non-zero id that names no
            // drawable throws Resources.NotFoundException.
            iconDrawable = iconRes != 0 ? getRoot().getContext().getDrawable(iconRes) : null;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, primaryText);
            // Set in the same pass as the text, so the text and the icon change together.
            ViewAdaptersKt.setStartDrawable(this.firstText, iconDrawable);
            TextViewBindingAdapter.setText(this.secondText, secondaryText);
        }
    }

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    private TwoLineTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observed fields; slots 2 and 1 are passed to the base in that order.
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
