/*
 * Binds one card list item to a tappable card: its text fills the label and the card's content
 * description, its click listener goes on the card, and an optional icon resource id becomes the
 * end image. Setting the item marks a dirty bit and requests a rebind. executeBindings later takes
 * and clears the dirty bits under the lock, reads the item once and pushes the values into the
 * views. The constructor maps the views, clears their tags and calls invalidateAll, so a first
 * pass is requested before any item is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import zendaza.no.melretix.modern.viewcomponents.CardListItem;

import no.skandiabanken.R;

public class ChevronItemBinding extends TwoImageBinding  {
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // Only the chevron is looked up by id, into slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 3);
    }
    /**
     * Bit 0x1 means the item changed and 0x2 means a full rebind; 0x4 and 0x8 are set only on the
     * local copy in executeBindings, to choose the icon branch.
     */
    private long mDirtyFlags = -1L;
    private final MaterialCardView card;
    private final TextView text;
    public ChevronItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 4,sIncludes, sViewsWithIds));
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
                // Assigning rather than OR-ing leaves only the full-rebind bit, which the 0x3 mask
                // in executeBindings still catches.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that this binding has no such variable.
        if (11 == variableId) {
            setItem((CardListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setItem(CardListItem Item) {
        this.viewModel = Item;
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
        int androidxDatabindingViewDataBindingSafeUnboxItemItem = 0;
        boolean itemIconItem = false;
        String itemText = null;
        Integer itemIcon = null;
        boolean booleanItemViewVISIBLEViewINVISIBLE = false;
        View.OnClickListener itemClickListener = null;
        Drawable itemIconVimGetRootGetContext0 = null;
        CardListItem item = viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemClickListener = ((CardListItem) item).getClickListener();
                itemIcon = ((CardListItem) item).getIcon();
                itemText = ((CardListItem) item).getText();
            }
            // Example: a null item or a null icon makes itemIconItem true, so bit 0x8 is set and
            // the drawable lookup is skipped; the end icon then gets a null drawable and
            // setVisible receives false.
            itemIconItem = (itemIcon) == null;
            booleanItemViewVISIBLEViewINVISIBLE = (itemIcon) != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIconItem) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
            // Bit 0x4 is set only for a non-null icon, so safeUnbox never sees null here and
            // getDrawable receives the item's own resource id.
            if ((dirtyFlags & 0x4L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxItemItem =
                ViewDataBinding.safeUnbox(itemIcon);
            {
                itemIconVimGetRootGetContext0 = getRoot().getContext().getDrawable(androidxDatabindingViewDataBindingSafeUnboxItemItem);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconEnd, itemIconItem ? null : itemIconVimGetRootGetContext0);
            app.ui.bindings.ViewExtensionsKt.setVisible(this.iconEnd, booleanItemViewVISIBLEViewINVISIBLE);
            this.card.setOnClickListener(itemClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemText);
        if(getBuildSdkInt() >= 4) {
            this.card.setContentDescription(itemText);
        }
        }
    }
    private ChevronItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 1 hold the two ImageViews handed to the superclass; slot 0 is the card root
        // and slot 2 is the text.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            );
        final Object[] bindingsLocal = (Object[])bindings;
        this.iconEnd.setTag(null);
        this.card = (MaterialCardView) bindingsLocal[0];
        this.card.setTag(null);
        this.text = (TextView) bindingsLocal[2];
        this.text.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
