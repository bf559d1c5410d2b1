/*
 * Abstract base for a layout with one ImageView; it exposes that icon publicly and holds a
 * DividerComponent for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.DividerComponent;

public abstract class IconBinding2 extends ViewDataBinding {
  public final ImageView icon;

  protected DividerComponent viewModel;

  protected IconBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
