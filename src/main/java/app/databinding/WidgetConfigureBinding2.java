/*
 * Binds the widget configuration screen to a WidgetConfigureViewModel. executeBindings reads its
 * cancel listener and four StateFlows (button text, save listener, loading flag and item list). It
 * writes them to the back button, the save button, the included dots-loading binding and the
 * account list. Each flow is registered under its own local field id, so an emission returns
 * through onFieldChange and sets one dirty bit. The pass that follows updates just the views fed
 * by that flow. Invalidation, pending checks, the lifecycle owner and binding execution are all
 * forwarded to the included loading binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;

import zendaza.no.melretix.modern.viewcomponents.ViewComponent;
import zendaza.no.melretix.modern.widget.WidgetConfigureViewModel;

import java.util.List;

public class WidgetConfigureBinding2 extends WidgetConfigureBinding {

  @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // There are six binding slots in all. The root (slot 0) includes the dots_loading layout,
    // whose binding is placed in slot 4.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[]{"dots_loading"}, new int[]{4},
        new int[]{no.skandiabanken.R.layout.dots_loading});
  }

  @Nullable private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The logo is reached only by id, so it gets slot 5 and is passed to the superclass without
    // having its tag cleared.
    sViewsWithIds.put(no.skandiabanken.R.id.logo, 5);
  }

  /**
   * Bits: 0x1 is the button-text flow, 0x2 the save-listener flow, 0x4 the loading flow and 0x8
   * the items flow. 0x10 means the view model was replaced, and 0x20 means full invalidation.
   */
  private long mDirtyFlags = -1;

  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull private final ViewComponentBooleanBinding dotsLoading;

  public WidgetConfigureBinding2(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
            sViewsWithIds));
  }

  private WidgetConfigureBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Four local fields are reserved, one per observed flow, matching the ids 0 to 3 passed to
    // updateStateFlowRegistration in executeBindings.
    super(bindingComponent, root, 4, (android.widget.ImageButton) bindings[1], (android.widget.ImageView) bindings[5], (android.widget.Button) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
    this.backButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dotsLoading = (ViewComponentBooleanBinding) bindings[4];
    // Registers the included binding as a child, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.dotsLoading);
    this.saveButton.setTag(null);
    this.accountList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    // Invalidating the child makes its views get rewritten by the executeBindingsOn call at the
    // end of the next pass.
    dotsLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending child work counts as pending here, so callers waiting on bindings also wait for the
    // loading indicator.
    if (dotsLoading.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (17 == variableId) {
          setViewModel((zendaza.no.melretix.modern.widget.WidgetConfigureViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable zendaza.no.melretix.modern.widget.WidgetConfigureViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so its own flow observations follow this screen's lifecycle.
    dotsLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the registrations made in executeBindings: 0 is button text, 1 the save
    // listener, 2 the loading flag and 3 the items. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeListener((kotlinx.coroutines.flow.StateFlow<android.view.View.OnClickListener>) object, fieldId);
      case 2 :
        return onChangeLoading((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeItems((kotlinx.coroutines.flow.StateFlow<java.util.List<zendaza.no.melretix.modern.viewcomponents.ViewComponent>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(kotlinx.coroutines.flow.StateFlow<java.lang.String> title, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeListener(kotlinx.coroutines.flow.StateFlow<android.view.View.OnClickListener> listener, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLoading(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> loading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItems(kotlinx.coroutines.flow.StateFlow<java.util.List<zendaza.no.melretix.modern.viewcomponents.ViewComponent>> items, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WidgetConfigureViewModel viewModel = this.viewModel;
    View.OnClickListener saveClickListener;
    Boolean loading;
    List<ViewComponent> items;
    me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding;
    boolean hasItems;
    View.OnClickListener cancelClickListener;
    String buttonText;
    // Mask 0x3f covers every bit, so this branch runs on any dirty state. Each block inside tests
    // its own bit together with 0x30, so a new view model or full invalidation refreshes
    // everything.
    if ((dirtyFlags & 0x3fL) != 0) {
      // The cancel listener comes from a plain getter, not a flow, so it is re-read only when the
      // view model changes or everything is invalidated.
      cancelClickListener = (dirtyFlags & 0x30L) != 0 && viewModel != null ? viewModel.getCancelClickListener() : null;
      if ((dirtyFlags & 0x31L) != 0) {
        kotlinx.coroutines.flow.StateFlow<String> buttonTextFlow;
        if (viewModel != null) {
          buttonTextFlow = viewModel.getButtonText();
        }
        else {
          buttonTextFlow = null;
        }
        // Registering under id 0 moves the observer to the current view model's flow, or drops it
        // when the view model is null. getValue then reads the latest text.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, buttonTextFlow);
        if (buttonTextFlow != null) {
          buttonText = buttonTextFlow.getValue();
        }
        else {
          buttonText = null;
        }
      }
      else {
        buttonText = null;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        kotlinx.coroutines.flow.StateFlow<List<ViewComponent>> itemsFlow;
        if (viewModel != null) {
          itemBinding = viewModel.getItemBinding();
          itemsFlow = viewModel.getItems();
        }
        else {
          itemsFlow = null;
          itemBinding = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, itemsFlow);
        if (itemsFlow != null) {
          items = itemsFlow.getValue();
        }
        else {
          items = null;
        }
        // A null list counts as size 0. Example: three accounts make hasItems true and the list
        // visible, while an empty or null list hides it.
        hasItems = (items != null ? items.size() : 0) >= 1;
      }
      else {
        items = null;
        itemBinding = null;
        hasItems = false;
      }
      if ((dirtyFlags & 0x32L) != 0) {
        kotlinx.coroutines.flow.StateFlow<View.OnClickListener> saveClickListenerFlow;
        if (viewModel != null) {
          saveClickListenerFlow = viewModel.getSaveClickListener();
        }
        else {
          saveClickListenerFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, saveClickListenerFlow);
        if (saveClickListenerFlow != null) {
          saveClickListener = saveClickListenerFlow.getValue();
        }
        else {
          saveClickListener = null;
        }
      }
      else {
        saveClickListener = null;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        kotlinx.coroutines.flow.MutableStateFlow<Boolean> loadingFlow;
        if (viewModel != null) {
          loadingFlow = viewModel.getLoading();
        }
        else {
          loadingFlow = null;
        }
        // Slot 2 tracks a MutableStateFlow. Its Boolean may be null and is passed on unchanged to
        // the loading binding.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loadingFlow);
        if (loadingFlow != null) {
          loading = loadingFlow.getValue();
        }
        else {
          loading = null;
        }
      }
      else {
        loading = null;
      }
    }
    else {
      loading = null;
      buttonText = null;
      saveClickListener = null;
      hasItems = false;
      cancelClickListener = null;
      itemBinding = null;
      items = null;
    }
    // Each view is written only when its own bit or one of 0x30 is set, so a loading emission
    // (0x4) touches only the dots-loading binding.
    if ((dirtyFlags & 0x30L) != 0) {
        this.backButton.setOnClickListener(cancelClickListener);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.dotsLoading.setValue(loading);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        this.saveButton.setOnClickListener(saveClickListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.saveButton, buttonText);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        ViewExtensionsKt.setVisible(this.accountList, hasItems);
        // The adapter receives the current list and item binding even when both are null. The
        // visibility set just above hides the list in that case.
        BindingRecyclerViewAdapters.setAdapter(this.accountList, itemBinding, items, null, null, null, null);
    }
    // Runs the included binding after its value was set above, so the indicator shows the new
    // loading state in this same pass.
    executeBindingsOn(dotsLoading);
  }
}
