package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.TitleComponent;

/**
 * No view fields; mViewModel is a TitleComponent set by the concrete subclass.
 */
public abstract class ModelBinding extends ViewDataBinding {
  protected TitleComponent mViewModel;

  protected ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
