/*
 * Binds a layout with a single root view to an EmptyStateComponent, but pushes no values into that
 * view, so a rebind only clears the pending flags. The constructor maps one slot, clears the
 * view's tag, then calls invalidateAll, which marks the binding dirty and schedules the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.EmptyStateComponent;

public class ActionBinding extends BaseFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views_with_ids = null;

  private final View container;

  /**
   * Starts at -1 so every bit counts as pending until invalidateAll replaces it with 2 and
   * executeBindings then resets it to 0.
   */
  private long dirtyFlags = -1;

  public ActionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, views_with_ids));
  }

  private ActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (View) bindings[0];
    this.container.setTag(null);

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
      // Any non-zero value makes hasPendingBindings report true until the next executeBindings.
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
    // Only id 11 is accepted; any other id returns false so the caller knows the value was
    // ignored.
    if (11 == variableId) {
      setViewModel((EmptyStateComponent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(EmptyStateComponent viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
