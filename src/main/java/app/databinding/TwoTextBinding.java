/*
 * Abstract data-binding holder for a layout with two TextViews. It keeps a CategorySummary view
 * model that concrete subclasses bind to the two texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.CategorySummary;

public abstract class TwoTextBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  protected CategorySummary mViewModel;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
