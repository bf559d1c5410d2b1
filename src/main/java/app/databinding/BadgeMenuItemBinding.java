/*
 * Binds a menu row to a MenuListItem. setItem stores the item and marks it dirty, and
 * executeBindings later pushes the item's text, click listener, separator flag, icon and badge
 * count into the row's views. The badge-count StateFlow is registered as local field 0, so each
 * emission returns through onFieldChange and onChangeItem and sets bit 0x1. The pass that follows
 * redoes only the badge text, its visibility and the content description. mDirtyFlags is read and
 * cleared under synchronized(this), so a change that lands during a pass stays queued for the next
 * one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;

import zendaza.no.melretix.modern.viewcomponents.MenuListItem;

import no.skandiabanken.R;

public class BadgeMenuItemBinding extends IconTextRowBinding {

  @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;

  /**
   * mapBindings stores the chevron, which is reached only by id, in slot 5. That slot is passed to
   * the superclass constructor without having its tag cleared.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(no.skandiabanken.R.id.chevron, 5);
  }

  /**
   * Bits: 0x1 means the badge-count flow emitted, 0x2 means the item was replaced, and 0x4 means
   * full invalidation. The constructor's invalidateAll replaces the initial -1 with 0x4.
   */
  private long mDirtyFlags = -1;

  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull private final android.view.View divider;

  public BadgeMenuItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once and fills a six-slot array, which the private constructor
    // casts into the view fields.
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
            sViewsWithIds));
  }

  private BadgeMenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3]);
    this.titleText.setTag(null);
    this.trailingIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.divider = (android.view.View) bindings[2];
    this.divider.setTag(null);
    this.subtitleText.setTag(null);
    // Both calls come after the fields are assigned. The root tag lets the binding be found again
    // from its view, and invalidateAll schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough because each view-writing block in executeBindings tests a mask that
        // contains it (0x7 or 0x6).
        mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (11 == variableId) {
          setItem((zendaza.no.melretix.modern.viewcomponents.MenuListItem) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable zendaza.no.melretix.modern.viewcomponents.MenuListItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, the flow's value itself, marks the badge dirty. Returning true makes the
   * framework schedule a rebind.
   */
  private boolean onChangeItem(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> Item, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The snapshot is taken and mDirtyFlags is zeroed in one step, so a setItem arriving mid-pass
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MenuListItem item = this.item;
    java.lang.Integer itemIcon;
    kotlinx.coroutines.flow.StateFlow<java.lang.Integer> itemBadgeCount;
    java.lang.Integer badgeCountValue;
    boolean hasBadgeValue;
    android.view.View.OnClickListener itemClickListener;
    boolean itemShowSeparator;
    boolean itemHasIcon;
    java.lang.String itemText;
    // Branch flags above 0x7: 0x200/0x400 icon absent/present, 0x8|0x800 / 0x10|0x1000 badge count
    // absent/present, 0x20/0x40 count shown as is / over 99, 0x80/0x100 description without/with badge.
    if ((dirtyFlags & 0x7L) != 0) {
      // The item's plain fields are re-read only when the item changed or everything was
      // invalidated. On a badge-only emission (0x1) they stay null or false here, and the later
      // 0x6 test skips the views they feed.
      if ((dirtyFlags & 0x6L) != 0) {
        if (item != null) {
          itemText = item.getText();
          itemClickListener = item.getClickListener();
          itemShowSeparator = item.getShowSeparator();
          itemIcon = item.getIcon();
        }
        else {
          itemShowSeparator = false;
          itemText = null;
          itemClickListener = null;
          itemIcon = null;
        }
        itemHasIcon = itemIcon != null;
        if (itemHasIcon) {
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x200L;
        }
      }
      else {
        itemShowSeparator = false;
        itemHasIcon = false;
        itemText = null;
        itemClickListener = null;
        itemIcon = null;
      }
      // The badge flow is fetched even on a badge-only pass. Re-registering slot 0 keeps the
      // observer on whatever flow the current item holds, and a null item unregisters it.
      if (item != null) {
        itemBadgeCount = item.getBadgeCount();
      }
      else {
        itemBadgeCount = null;
      }
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, itemBadgeCount);
      if (itemBadgeCount != null) {
        badgeCountValue = itemBadgeCount.getValue();
      }
      else {
        badgeCountValue = null;
      }
      hasBadgeValue = badgeCountValue != null;
      if (hasBadgeValue) {
        dirtyFlags |= 0x10L | 0x1000L;
      }
      else {
        dirtyFlags |= 0x8L | 0x800L;
      }
    }
    else {
      itemHasIcon = false;
      hasBadgeValue = false;
      itemShowSeparator = false;
      itemBadgeCount = null;
      itemText = null;
      itemIcon = null;
      badgeCountValue = null;
      itemClickListener = null;
    }
    boolean badgeOver99;
    boolean showBadge;
    // Runs whenever a badge count is present, because 0x10 and 0x1000 are always set together. A
    // null value unboxes to 0, and showBadge needs a count above zero, so a count of 0 is never
    // visibly shown.
    if ((dirtyFlags & 0x1010L) != 0) {
      if (item != null) {
        itemBadgeCount = item.getBadgeCount();
      }
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, itemBadgeCount);
      if (itemBadgeCount != null) {
        badgeCountValue = itemBadgeCount.getValue();
      }
      int badgeCount = ViewDataBinding.safeUnbox(badgeCountValue);
      showBadge = (dirtyFlags & 0x1000L) != 0 && badgeCount > 0;
      if ((dirtyFlags & 0x10L) != 0) {
        badgeOver99 = badgeCount > 99;
        if (badgeOver99) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      else {
        badgeOver99 = false;
      }
    }
    else {
      badgeOver99 = false;
      showBadge = false;
    }
    Drawable itemIconDrawable;
    // The drawable is resolved only when the item has an icon, so getDrawable never receives the 0
    // that a null icon would unbox to.
    if ((dirtyFlags & 0x400L) != 0) {
      itemIconDrawable = getRoot().getContext().getDrawable(ViewDataBinding.safeUnbox(itemIcon));
    }
    else {
      itemIconDrawable = null;
    }
    if ((dirtyFlags & 0x6L) == 0 || !itemHasIcon) {
      itemIconDrawable = null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      if (!hasBadgeValue) {
        showBadge = false;
      }
      if (showBadge) {
        dirtyFlags |= 0x100L;
      }
      else {
        dirtyFlags |= 0x80L;
      }
    }
    else {
      showBadge = false;
    }
    // Counts of 99 or less become their decimal text here. Larger counts leave null, which the 99+
    // label replaces below. Example: 42 gives "42" and 150 gives "99+".
    java.lang.String badgeCountText = (dirtyFlags & 0x20L) != 0 && badgeCountValue != null ? badgeCountValue.toString() : null;
    java.lang.String contentDescription;
    java.lang.String contentDescriptionWithBadge;
    // Builds the accessibility string open_menu_element with the item text when no badge shows.
    // When one does, it builds open_menu_element_badge with the text and the count. Which one is
    // used is decided where badgeFlags is tested.
    if ((dirtyFlags & 0x180L) != 0) {
      if (item != null) {
        itemText = item.getText();
      }
      contentDescription = (dirtyFlags & 0x80L) != 0 ? rootLayout.getResources().getString(R.string.open_menu_element, itemText) : null;
      if ((dirtyFlags & 0x100L) != 0) {
        contentDescriptionWithBadge = rootLayout.getResources().getString(R.string.open_menu_element_badge, itemText, badgeCountValue);
      }
      else {
        contentDescriptionWithBadge = null;
      }
    }
    else {
      contentDescription = null;
      contentDescriptionWithBadge = null;
    }
    if ((dirtyFlags & 0x10L) != 0) {
      if (badgeOver99) {
        badgeCountText = "99+";
      }
    }
    else {
      badgeCountText = null;
    }
    long badgeFlags = dirtyFlags & 0x7L;
    if (badgeFlags != 0) {
      if (showBadge) {
        contentDescription = contentDescriptionWithBadge;
      }
    }
    else {
      contentDescription = null;
    }
    // A null count gives an empty label, and a present count gives the text worked out above.
    java.lang.String badgeText = badgeFlags != 0 ? hasBadgeValue ? badgeCountText : "" : null;
    if (badgeFlags != 0) {
      ViewExtensionsKt.setVisible(this.titleText, showBadge);
      TextViewBindingAdapter.setText(this.titleText, badgeText);
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.rootLayout.setContentDescription(contentDescription);
      }
    }
    // These views update only when the item changed or on full invalidation. A badge emission
    // leaves the icon, click listener, separator and text as they were.
    if ((dirtyFlags & 0x6L) != 0) {
      ViewExtensionsKt.setVisible(this.trailingIcon, itemHasIcon);
      ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, itemIconDrawable);
      this.rootLayout.setOnClickListener(itemClickListener);
      ViewExtensionsKt.setVisible(this.divider, itemShowSeparator);
      TextViewBindingAdapter.setText(this.subtitleText, itemText);
    }
  }
}
