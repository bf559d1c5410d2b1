/*
 * Abstract data-binding holder for a layout with a single label TextView. It keeps a TitleItem2
 * view model that concrete subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.TitleItem2;

public abstract class TextViewModelBinding extends ViewDataBinding {
  public final TextView label;

  protected TitleItem2 mViewModel;

  protected TextViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
