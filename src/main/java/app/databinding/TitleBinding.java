/*
 * Abstract base for a layout with a title TextView; it exposes the title publicly and holds the
 * FeedFilterItem for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.FeedFilterItem;

public abstract class TitleBinding extends ViewDataBinding {
  public final TextView title;

  protected FeedFilterItem viewModel;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
