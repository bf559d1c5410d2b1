/*
 * Abstract base with no view fields. It only holds a nullable LoadingComponent view model, leaving
 * its assignment and any view updates to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.LoadingComponent;

public abstract class ViewModelHolderBinding extends ViewDataBinding {

  @Nullable protected LoadingComponent viewModel;

  protected ViewModelHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
