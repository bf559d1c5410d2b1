/*
 * Fills a RecyclerView from a SubMenuViewModel. The model supplies an item binding and a StateFlow
 * of ViewComponent lists, and both are handed to the adapter helper. setModel sets bit 2 and
 * requests a rebind. executeBindings registers local field 0 on the model's items flow, so each
 * emission calls onItemsChanged, sets bit 1 and leads to another pass with the new list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import zendaza.no.melretix.modern.menu.SubMenuViewModel;
import zendaza.no.melretix.modern.viewcomponents.ViewComponent;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import java.util.List;

public class SubMenuListBinding extends SubMenuBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views_with_ids = null;

  /**
   * Bit 1 is the items flow, 2 the model and 4 a full invalidate; mask 7 means any of them.
   */
  private long dirtyFlags = -1;

  public SubMenuListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, views_with_ids));
  }

  private SubMenuListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (RecyclerView) bindings[0]);
    this.recycler.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  private boolean onItemsChanged(kotlinx.coroutines.flow.StateFlow<List<ViewComponent>> items, int fieldId) {
    // Only fieldId 0 dirties the binding; returning true reports the change as needing a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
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
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsCopy = 0;
    synchronized (this) {
      dirtyFlagsCopy = dirtyFlags;
      // Copying and clearing under the lock keeps a flow emission that lands during the rebind for
      // the next pass.
      dirtyFlags = 0;
    }
    SubMenuViewModel model = this.model;
    List recycler = null;
    List recycler1;
    me.tatarka.bindingcollectionadapter2.ItemBinding _localMeItemBinding;
    if ((dirtyFlagsCopy & 7) != 0) {
        kotlinx.coroutines.flow.StateFlow<List<ViewComponent>> items;
        if (model != null) {
            _localMeItemBinding = model.getItemBinding();
            items = model.getItems();
        }
        else {
            _localMeItemBinding = null;
            items = null;
        }
        // Registration follows the current model's flow, or is cleared when the model or flow is
        // null.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, items);
        // recycler is always null here, so a missing flow gives a null list.
        recycler1 = items != null ? items.getValue() : recycler;
    }
    else {
        _localMeItemBinding = null;
        recycler1 = null;
    }
    if ((dirtyFlagsCopy & 7) != 0) {
        // Every pass that touched the model or its items resupplies both the item binding and the
        // current list to the recycler.
        BindingRecyclerViewAdapters.setAdapter(this.recycler, _localMeItemBinding, recycler1, null, null, null, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 17 is accepted; any other id returns false.
    if (17 == variableId) {
      setModel((SubMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(SubMenuViewModel model) {
    this.model = model;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemsChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }

}
