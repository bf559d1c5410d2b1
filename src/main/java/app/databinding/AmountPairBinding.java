/*
 * Base data-binding class for a layout with a label and a value TextView. The constructor passes
 * the root to ViewDataBinding and keeps both views as public final fields, and mAmountState holds
 * the LargeInfoBox being bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.LargeInfoBox;

public abstract class AmountPairBinding extends ViewDataBinding {
  public final TextView labelView;

  public final TextView valueView;

  protected LargeInfoBox mAmountState;

  protected AmountPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
