/*
 * Abstract base for a layout with a start and an end ImageView. It carries a nullable CardListItem
 * view model for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.CardListItem;

public abstract class TwoImageBinding extends ViewDataBinding {

  @NonNull public final android.widget.ImageView iconStart;
  @NonNull public final android.widget.ImageView iconEnd;
  /**
   * Starts null and is never assigned in this class.
   */
  @Nullable protected CardListItem viewModel;

  protected TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView iconStart, android.widget.ImageView iconEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
  }
}
