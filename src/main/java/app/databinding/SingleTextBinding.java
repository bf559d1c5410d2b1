/*
 * Base data-binding class for a layout whose bound view is one TextView; mTextState holds the
 * CaptionComponent that SingleTextBindingImpl reads to fill it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.CaptionComponent;

public abstract class SingleTextBinding extends ViewDataBinding {
  public final TextView textView;

  protected CaptionComponent mTextState;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
