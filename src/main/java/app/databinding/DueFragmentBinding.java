/*
 * Abstract binding for the due-fragment layout that provides static inflate helpers. Both
 * overloads go through inflateInternal with R.layout.fragment_due; the shorter one supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

public abstract class DueFragmentBinding extends ViewDataBinding {
  protected DueFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DueFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DueFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // The cast holds only when the binding produced for fragment_due is a subtype of this class.
    return (DueFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_due, parent, attachToParent, bindingComponent);
  }
}
