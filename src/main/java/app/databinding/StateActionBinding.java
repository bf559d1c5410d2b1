/*
 * Binds a layout with a single root view to a SectionHeaderComponent, which is kept in the
 * inherited state field. No values flow into the view, so each rebind only clears the pending
 * flags. Construction maps one slot, clears its tag and calls invalidateAll to schedule the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.SectionHeaderComponent;

public class StateActionBinding extends StateBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views_with_ids = null;

  private final View root;

  /**
   * -1 until invalidateAll sets it to 2; executeBindings resets it to 0.
   */
  private long dirtyFlags = -1;

  public StateActionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, views_with_ids));
  }

  private StateActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.root = (View) bindings[0];
    this.root.setTag(null);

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
    // Only id 11 is accepted; setViewModel stores into state without dirtying or rebinding.
    if (11 == variableId) {
      setViewModel((SectionHeaderComponent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SectionHeaderComponent viewModel) {
    this.state = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
