/*
 * Base data-binding class for a row with a container, a title text and an icon. The constructor
 * stores the three views, and mIconTextState holds the TransactionDetailsHeader that
 * ImageTextBindingImpl reads in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.TransactionDetailsHeader;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleText;

  public final ImageView icon;

  protected TransactionDetailsHeader mIconTextState;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.icon = icon;
  }
}
