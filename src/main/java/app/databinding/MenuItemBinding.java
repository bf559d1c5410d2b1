/*
 * Renders one menu row from its item. When bit 0x1 or 0x2 is set, executeBindings reads the item
 * once and pushes its click listener to the root row, its separator flag to the divider's
 * visibility, its text to the label, and a formatted open_menu_element string to the root's
 * content description. setItem ORs in bit 0x1 and requests a rebind. invalidateAll sets bit 0x2,
 * and the constructor calls it, so a first pass clears the views even with no item. Both dirty-bit
 * writes and the snapshot in executeBindings hold the instance lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.MenuListItem;

import no.skandiabanken.R;

/**
 * Binds a MenuListItem (variable id 11) to a row with a label, an optional trailing
 * icon, a divider and a click handler.
 */
public class MenuItemBinding extends ImageTextBinding2  {
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the chevron is looked up by id, into slot 4.
        sViewsWithIds.put(R.id.chevron, 4);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;
    private final View divider;
    public MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 5,sIncludes, sViewsWithIds));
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
                // Assigning 2 replaces any pending 0x1; the 0x3 mask still covers it, so the item
                // is read again on the next pass.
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
        if (11 == variableId) {
            setItem((MenuListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setItem(MenuListItem Item) {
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
        Integer itemIcon = null;
        String rootGetResourcesGetStringIdItemText = null;
        String itemText = null;
        boolean itemShowSeparator = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemIcon = 0;
        boolean booleanItemIcon = false;
        View.OnClickListener itemClickListener = null;
        Drawable itemIconVimGetRootGetContext0 = null;
        MenuListItem item = viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemClickListener = ((MenuListItem) item).getClickListener();
                itemShowSeparator = ((MenuListItem) item).getShowSeparator();
                itemIcon = ((MenuListItem) item).getIcon();
                itemText = ((MenuListItem) item).getText();
            }
            // Example: a null item leaves itemIcon null, so booleanItemIcon is false, bit 0x4 is
            // set and the drawable lookup below is skipped.
            booleanItemIcon = (itemIcon) != null;
            {
                // This runs on every pass that reads the item, including a null item, so the
                // description is rebuilt together with the label.
                rootGetResourcesGetStringIdItemText = root.getResources().getString(R.string.open_menu_element, itemText);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (booleanItemIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
            // Bit 0x8 is set only for a non-null icon, so safeUnbox here always receives the
            // item's real resource id.
            if ((dirtyFlags & 0x8L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxItemIcon =
                ViewDataBinding.safeUnbox(itemIcon);
            {
                itemIconVimGetRootGetContext0 = getRoot().getContext().getDrawable(androidxDatabindingViewDataBindingSafeUnboxItemIcon);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.bindings.ViewExtensionsKt.setVisible(this.trailingIcon, booleanItemIcon);
            // With no icon, the trailing image gets a null drawable, which drops any icon left
            // from a previous item.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, booleanItemIcon ? itemIconVimGetRootGetContext0 : null);
            this.root.setOnClickListener(itemClickListener);
            app.ui.bindings.ViewExtensionsKt.setVisible(this.divider, itemShowSeparator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemText);
        if(getBuildSdkInt() >= 4) {
            this.root.setContentDescription(rootGetResourcesGetStringIdItemText);
        }
        }
    }
    private MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (the chevron) and slot 1 go to the superclass as ImageViews, and slot 3 goes as
        // the label TextView; slots 0 and 2 are the root and the divider, kept here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        final Object[] bindingsLocal = (Object[])bindings;
        this.trailingIcon.setTag(null);
        this.root = (ConstraintLayout) bindingsLocal[0];
        this.root.setTag(null);
        this.divider = (View) bindingsLocal[2];
        this.divider.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
