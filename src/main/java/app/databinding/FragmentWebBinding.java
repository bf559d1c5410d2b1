/*
 * Abstract data-binding base for the web fragment layout; it declares no views or variables and
 * only offers inflate helpers that return the layout's concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import no.skandiabanken.R;

public abstract class FragmentWebBinding extends ViewDataBinding {
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). The four-argument form lets a caller pass its own.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast assumes the binding produced for this layout extends FragmentWebBinding; whether it
    // is attached to parent follows attachToParent.
    return (FragmentWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web, parent, attachToParent, component);
  }
}
