/*
 * Abstract base for a row with a start icon and an end icon bound to an AccountListItem. Both
 * icons are public, and subclasses implement setItem to decide how the item reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.AccountListItem;

public abstract class IconPairBinding extends ViewDataBinding {
  public final ImageView endIcon;

  public final ImageView startIcon;

  protected AccountListItem item;

  protected IconPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView endIcon, ImageView startIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endIcon = endIcon;
    this.startIcon = startIcon;
  }
  public abstract void setItem(AccountListItem item);
}
