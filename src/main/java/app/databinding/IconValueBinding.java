/*
 * Holds two icons and two text views of a layout bound to an InfoBanner, for a subclass that
 * supplies the views and binds them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.InfoBanner;

public abstract class IconValueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  protected InfoBanner viewModel;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * the four views.
   */
  protected IconValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
