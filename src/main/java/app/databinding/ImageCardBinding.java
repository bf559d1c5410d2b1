/*
 * Abstract base holding the card's image view and a ListItemSystemMessage view model;
 * ClickableCardBinding sets mViewModel through its setter and reads it when binding and on clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.ListItemSystemMessage;

public abstract class ImageCardBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected ListItemSystemMessage mViewModel;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
