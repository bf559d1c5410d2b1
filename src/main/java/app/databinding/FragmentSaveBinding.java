/*
 * Inflates the fragment_save layout into a binding that declares no views or variables of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

public abstract class FragmentSaveBinding extends ViewDataBinding {
  protected FragmentSaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates to the four-argument inflate, passing the default DataBindingComponent from
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which is cast here;
    // attachToRoot decides whether the new view is added to root.
    return (FragmentSaveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_save, root, attachToRoot, component);
  }
}
