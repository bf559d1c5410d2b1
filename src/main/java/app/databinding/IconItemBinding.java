/*
 * Binds an AccountListItem to a row made of a start icon, an end icon, a shared-marker icon and a
 * root layout. setItem stores the item, sets dirty bit 1 and requests a rebind. executeBindings
 * reads the item's colours, icon resource, shared flag and content description, then applies them
 * all in one step. The start icon shows the item's drawable tinted with the icon colour, the end
 * icon is tinted with the circle colour, and the marker is visible only for shared items.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.ui.bindings.ViewAdaptersKt;
import app.ui.bindings.ViewExtensionsKt;

import zendaza.no.melretix.modern.viewcomponents.AccountListItem;
import zendaza.no.melretix.modern.viewcomponents.AccountListItemColors;

public class IconItemBinding extends IconPairBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views_with_ids = null;

  private final ConstraintLayout root;

  private final ImageView icon;

  /**
   * Bit 1 is the item and bit 2 a full invalidate, so mask 3 covers either.
   */
  private long dirtyFlags = -1;

  public IconItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, views_with_ids));
  }

  private IconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is passed as the end icon and bindings[2] as the start icon, in the superclass
    // parameter order.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
    endIcon.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.icon = (ImageView) bindings[3];
    this.icon.setTag(null);
    startIcon.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsCopy = 0;
    synchronized (this) {
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }
    AccountListItem item = this.item;
    AccountListItemColors _localItemColors = null;
    Drawable roomItemRoomIcon = null;
    int colorValue = 0;
    String contentDescription;
    boolean _localMeItemShared;
    int startIconColor;
    // With a null item every value falls back to zero, false or null: no drawable, tint resources
    // 0, hidden marker, no description.
    if ((dirtyFlagsCopy & 3) != 0) {
        int _localItemIcon;
        if (item != null) {
            _localItemColors = item.getColors();
            contentDescription = item.getContentDescription();
            _localMeItemShared = item.isShared();
            _localItemIcon = item.getIcon();
        }
        else {
            contentDescription = null;
            _localItemIcon = 0;
            _localMeItemShared = false;
        }
        int _localItemColorsCircle;
        if (_localItemColors != null) {
            // colorValue first holds the icon color resource id. Later it is reused for the
            // circle color resource id.
            colorValue = _localItemColors.getIcon();
            _localItemColorsCircle = _localItemColors.getCircle();
        }
        else {
            _localItemColorsCircle = 0;
        }
        // resolve the icon resource id into a drawable; setImageTintRes takes the color resource ids
        roomItemRoomIcon = _localItemIcon != 0 ? getRoot().getContext().getDrawable(_localItemIcon) : null;
        // Example: colours with icon=A and circle=B give startIconColor A and colorValue B, so the
        // end icon is tinted B and the start icon A.
        startIconColor = colorValue;
        colorValue = _localItemColorsCircle;
    }
    else {
        contentDescription = null;
        startIconColor = 0;
        _localMeItemShared = false;
    }
    // All five views are updated together whenever the item changed or the binding was
    // invalidated.
    if ((dirtyFlagsCopy & 0x3) != 0) {
        ViewAdaptersKt.setImageTintRes(this.endIcon, colorValue);
        ImageViewBindingAdapter.setImageDrawable(this.startIcon, roomItemRoomIcon);
        ViewAdaptersKt.setImageTintRes(this.startIcon, startIconColor);
        ViewExtensionsKt.setVisible(this.icon, _localMeItemShared);
        // The root's content description is set only when the build SDK level check passes.
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.root.setContentDescription(contentDescription);
        }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 1 is accepted; any other id returns false.
    if (1 == variableId) {
      setItem((AccountListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(AccountListItem item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
