/*
 * Binds a constraint layout containing one icon to a DividerComponent, but applies no values to
 * its views, so a rebind only clears the dirty flags. The static table maps R.id.icon to binding
 * slot 1, and the constructor hands that ImageView to the superclass while keeping slot 0 as the
 * root layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.DividerComponent;

import no.skandiabanken.R;

public class IconLayoutBinding extends IconBinding2 {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views_with_ids;

  static {
    views_with_ids = new SparseIntArray();
    // Slot 1 has to match the bindings[1] cast in the constructor; mapBindings is told to expect
    // two slots in total.
    views_with_ids.put(R.id.icon, 1);
  }

  private final ConstraintLayout rootLayout;

  /**
   * The initial -1 becomes 2 in invalidateAll during construction and 0 after each
   * executeBindings.
   */
  private long dirtyFlags = -1;

  public IconLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, views_with_ids));
  }

  private IconLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 11 is accepted; setViewModel stores the model without touching the dirty flags or
    // requesting a rebind.
    if (11 == variableId) {
      setViewModel((DividerComponent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(DividerComponent viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
