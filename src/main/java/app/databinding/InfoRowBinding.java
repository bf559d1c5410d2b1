/*
 * Holds the views of a row bound to a ListItemFeedCategory and a click listener: three text views,
 * a container and an icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.ListItemFeedCategory;

public abstract class InfoRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  protected ListItemFeedCategory viewModel;

  /**
   * Protected so that a subclass setter can store the listener before requesting a rebind.
   */
  protected View.OnClickListener clickListener;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * the five views.
   */
  protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout containerLayout, TextView subtitleText, ImageView iconImage,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }
}
