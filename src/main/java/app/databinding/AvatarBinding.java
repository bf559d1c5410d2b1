/*
 * Abstract data-binding holder for a layout with one ImageView. It keeps a SpacerComponent view
 * model that concrete subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.SpacerComponent;

public abstract class AvatarBinding extends ViewDataBinding {
  public final ImageView avatar;

  protected SpacerComponent mViewModel;

  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }
}
