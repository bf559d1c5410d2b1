package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.MenuListItem;

/**
 * Abstract binding exposing a leading icon, a trailing icon and a label. viewModel holds a
 * MenuListItem and may be null.
 */
public abstract class ImageTextBinding2 extends ViewDataBinding {

  @NonNull public final android.widget.ImageView leadingIcon;
  @NonNull public final android.widget.ImageView trailingIcon;
  @NonNull public final TextView label;
  @Nullable protected MenuListItem viewModel;

  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView leadingIcon, android.widget.ImageView trailingIcon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.label = label;
  }
}
