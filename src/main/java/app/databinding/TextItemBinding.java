/*
 * Abstract base that holds a ListSeparatorTitle item for subclasses and declares no views or
 * setters of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle;

public abstract class TextItemBinding extends ViewDataBinding {

  protected ListSeparatorTitle item;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
