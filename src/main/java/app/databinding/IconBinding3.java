/*
 * Abstract data-binding holder for a layout with an icon ImageView and a text variable, which
 * concrete subclasses apply through setText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding3 extends ViewDataBinding {
  public final ImageView icon;

  protected String mText;

  protected IconBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setText(String text);
}
