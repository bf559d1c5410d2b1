/*
 * Abstract data-binding base that passes its arguments to ViewDataBinding and holds an
 * EmptyStateComponent model for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.EmptyStateComponent;

public abstract class BaseFragmentBinding extends ViewDataBinding {
  
  protected EmptyStateComponent viewModel;
  
  protected BaseFragmentBinding(final Object bindingCommponent, View root, int localFieldCount) {
    super(bindingCommponent, root, localFieldCount);
  }
}
