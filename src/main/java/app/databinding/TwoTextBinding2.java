/*
 * Base data-binding class for a layout with a title and a subtitle TextView; mTitleState holds the
 * WidgetTextComponent that TwoTextBindingImpl reads to fill both views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.widget.WidgetTextComponent;

public abstract class TwoTextBinding2 extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  protected WidgetTextComponent mTitleState;

  protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
