/*
 * Binding for a ConstraintLayout that holds a single ImageView found by R.id.icon. A
 * SpacerComponent can be stored through setIconViewModel or through setVariable with id 11.
 * Storing it sets no dirty bit and requests no rebind, and executeBindings only clears the flags,
 * so nothing in this binding is written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

import zendaza.no.melretix.modern.viewcomponents.SpacerComponent;

public class IconBinding extends ViewComponentImageBinding {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sIncludes = null;
    // mapBindings fills two slots: the root layout at 0 and the icon image at 1.
    sViewsWithIds.put(R.id.icon, 1);
  }
  
  // views
  @NonNull
  private final ConstraintLayout iconLayout;
  // view binding
  private long mDirtyFlags = -1L;
  
  @SuppressWarnings("unchecked")
  public IconBinding(@NonNull final DataBindingComponent bindingComponent
          , @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2,
                    sIncludes, sViewsWithIds));
  }
  
  private IconBinding(DataBindingComponent bindingComponent, View root, Object
          [] bindings) {
    super(bindingComponent, root, 0
            , (ImageView) bindings[1]
    );
    this.iconLayout = (ConstraintLayout) bindings[0];
    this.iconLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Once the constructor calls this, 0x2 is set and hasPendingBindings reports true until
      // executeBindings clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 11 is read as a SpacerComponent here; an argument of any other type throws
    // ClassCastException.
    if (11 == variableId) {
      setIconViewModel((SpacerComponent) variable);
    } else {
      variableSet = false;
      
    }
    return variableSet;
  }
  
  public void setIconViewModel(@Nullable SpacerComponent IconViewModel) {
    this.mViewModel = IconViewModel;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }
}
