/*
 * Binds a list-row layout to a ListItemFeedCategory and a click listener. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the lock, copies item values into the title, subtitle, icon, divider and footer views, and
 * puts the listener on the root layout. Bit 0x1 marks the item, 0x2 the listener and 0x4 the full
 * rebind from invalidateAll, so the first pass writes everything.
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

import no.skandiabanken.R;
import app.ui.bindings.ViewAdaptersKt;
import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.viewcomponents.ListItemFeedCategory;

public class AmountItemBinding extends InfoRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * amount_wrapper is found by its id and placed in slot 6 of the bindings array; the other
     * slots are filled from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_wrapper, 6);
    }
    private final View divider;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() overwrites it with
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public AmountItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 passed to mapBindings is the size of the bindings array; the private constructor
        // casts slots 0 to 6 to views.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AmountItemBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]);
        // Each setTag(null) removes the lookup tag that mapBindings used to find the view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and schedules a pass, so the first executeBindings writes every view and
        // the click listener even if no setter has been called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // re-marks its bit for the next pass and the change is kept.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItemFeedCategory item = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        int itemSubtitleIcon = 0;
        String itemTitle = null;
        String itemSubtitle;
        String itemContentDescription;
        boolean itemDividerVisible;
        boolean itemSubtitleVisible = false;
        Drawable itemIconDrawable;
        Drawable itemSubtitleIconDrawable;
        String itemFooter;

        // Mask 0x5 is the item bit or the full-rebind bit. Example: after setItem alone the flags
        // are 0x1; 0x1 & 0x5 is non-zero, so the item views refresh, while 0x1 & 0x6 is zero, so
        // the listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            int itemIcon;
            if (item != null) {
                itemSubtitleIcon = item.getDiffIcon();
                itemTitle = item.getTitle();
                itemFooter = item.getAmount();
                itemSubtitle = item.getDiff();
                itemIcon = item.getIcon();
                itemSubtitleVisible = item.getShowDiff();
                itemContentDescription = item.formatDiffPreviousPeriod(this.subtitleText);
                itemDividerVisible = item.getShowSeparator();
            } else {
                itemDividerVisible = false;
                itemIcon = 0;
                itemSubtitleVisible = false;
                itemFooter = null;
                itemSubtitle = null;
                itemContentDescription = null;
            }
            // A resource id of 0 stands for no icon and yields a null drawable without calling
            // getDrawable.
            itemSubtitleIconDrawable = itemSubtitleIcon != 0 ? getRoot().getContext().getDrawable(itemSubtitleIcon) : null;
            itemIconDrawable = itemIcon != 0 ? getRoot().getContext().getDrawable(itemIcon) : null;
        } else {
            // These values are read only inside the 0x5 branch below, so what they hold here never
            // reaches a view.
            itemDividerVisible = false;
            itemSubtitleIconDrawable = null;
            itemSubtitle = null;
            itemIconDrawable = null;
            itemFooter = null;
            itemContentDescription = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
                ViewAdaptersKt.setStartDrawable(this.subtitleText, itemSubtitleIconDrawable);
                ViewExtensionsKt.setVisible(this.subtitleText, itemSubtitleVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, itemIconDrawable);
                ViewExtensionsKt.setVisible(this.divider, itemDividerVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, itemFooter);
            // The content description is applied only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitleText.setContentDescription(itemContentDescription);
            }
        }
        // Mask 0x6 is the listener bit or the full-rebind bit; a null clickListener is passed
        // through to the root layout unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
                this.rootLayout.setOnClickListener(clickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x4 instead of OR-ing, because 0x4 alone already
            // satisfies both the 0x5 and 0x6 checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 11 and 12 select item and clickListener; any other id returns false, so the caller
        // knows the variable was not taken.
        if (11 == variableId) {
            setItem((ListItemFeedCategory) variable);
        } else if (12 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ListItemFeedCategory Item) {
        // The field is written before the bit is set, so the pass that clears the bit reads the
        // new item.
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(11) informs observers of this binding that the item variable
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
