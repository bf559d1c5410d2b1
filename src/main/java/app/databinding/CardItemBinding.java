/*
 * Binds a card layout to an InfoBanner. The item's title and info text go into two text views, its
 * image URL is loaded into rightIcon with optional placeholder and error drawables, and its end
 * action becomes the card's click listener. Clicking leftIcon calls dismiss on the current item
 * through a ClickHandler2 that routes back to onClick. setItem marks bit 0x1 and invalidateAll
 * marks bit 0x2; executeBindings adds bits 0x4 to 0x20 to its local copy to record which optional
 * icons exist, then resolves only the drawables whose bit is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import callback.ClickHandler2;
import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.viewcomponents.InfoBanner;

public class CardItemBinding extends IconValueBinding implements ClickHandler2.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; every view is found through its binding tag.
        sViewsWithIds = null;
    }
    private final MaterialCardView cardView;
    private final View.OnClickListener mCallback0;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() overwrites it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler2(this, 1);
        // invalidateAll runs last, so the pass it schedules finds mCallback0 and every view field
        // already assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoBanner item = this.viewModel;
        boolean hasErrorIcon = false;
        boolean hasPlaceholderIcon = false;
        boolean hasEndAction = false;
        Integer itemPlaceholderIcon = null;
        Integer itemErrorIcon = null;
        CharSequence itemTitle = null;
        String itemImageUrl = null;
        CharSequence itemInfoText = null;
        View.OnClickListener itemEndAction = null;

        // 0x3 is a new item (0x1) or the full rebind from invalidateAll() (0x2). A null item leaves
        // every value null.
        if ((dirtyFlags & 0x3L) != 0) {

            // When item is null all these stay null, so every has-flag below ends up false.
            if (item != null) {
                itemErrorIcon = item.getErrorIcon();
                itemTitle = item.getTitle();
                itemImageUrl = item.getImageUrl();
                itemInfoText = item.getInfoText();
                itemEndAction = item.getEndAction();
                itemPlaceholderIcon = item.getPlaceholderIcon();
            }

            // These booleans decide which drawable bits are added. Example: a non-null errorIcon
            // with a null placeholderIcon adds 0x8 and 0x10, so only the error drawable is
            // resolved.
            hasErrorIcon = (itemErrorIcon) != (null);
            hasEndAction = (itemEndAction) != (null);
            hasPlaceholderIcon = (itemPlaceholderIcon) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasErrorIcon) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasPlaceholderIcon) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        Drawable errorDrawable = null;
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 is set only when itemErrorIcon is non-null, so the unboxed value is the
            // item's own resource id.
            errorDrawable = getRoot().getContext().getDrawable(ViewDataBinding.safeUnbox(itemErrorIcon));
        }
        Drawable placeholderDrawable = null;
        if ((dirtyFlags & 0x20L) != 0) {
            placeholderDrawable = getRoot().getContext().getDrawable(ViewDataBinding.safeUnbox(itemPlaceholderIcon));
        }
        // If neither the item bit nor the full-rebind bit is set, both drawables are forced to
        // null; they are used only inside the 0x3 branch below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!hasErrorIcon) {
                errorDrawable = null;
            }
            if (!hasPlaceholderIcon) {
                placeholderDrawable = null;
            }
        } else {
            placeholderDrawable = null;
            errorDrawable = null;
        }
        // The dismiss listener is attached only on a full rebind, because mCallback0 never changes
        // after construction.
        if ((dirtyFlags & 0x2L) != 0) {
                this.leftIcon.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads the URL with the resolved placeholder and error drawables, either of which may
            // be null.
            ViewExtensionsKt.loadImage(this.rightIcon, itemImageUrl, placeholderDrawable, null, errorDrawable);
            // hasEndAction is passed as the clickable flag, so a card with no end action loses its
            // listener and is also made non-clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardView, itemEndAction, hasEndAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which satisfies both the 0x3 and the 0x2 checks.
            mDirtyFlags = 0x2L;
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
        // Only id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setItem((InfoBanner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(InfoBanner Item) {
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean itemJavaLangObjectNull = false;
        InfoBanner item = this.viewModel;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.dismiss();
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.errorIcon == null
        flag 3 (0x8L): item.errorIcon != null
        flag 4 (0x10L): item.placeholderIcon == null
        flag 5 (0x20L): item.placeholderIcon != null
    flag mapping end*/
}
