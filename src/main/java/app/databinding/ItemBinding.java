/*
 * Abstract base binding that holds a ListItemShowMore item for subclasses and declares no views or
 * setters of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.ListItemShowMore;

public abstract class ItemBinding extends ViewDataBinding {
  protected ListItemShowMore item;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
