/*
 * Binds a TextComponent's text onto a single TextView and, on a full rebind, turns on nested
 * scrolling for that view. setViewModel marks bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under a lock. It updates the text when either bit is
 * set and applies nested scrolling only for 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.viewcomponents.TextComponent;

public class AmountTextBinding extends TextViewBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;


  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x2. The first
   * executeBindings still runs both branches, because 0x2 passes both masks.
   */
  private long dirtyFlags = -1;

  public AmountTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private AmountTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[0]);

    this.textView.setTag(null);
    setRootTag(root);
    // rebind dependencies
    this.invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    this.requestRebind();
  }
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false ;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 11 is accepted; any other id returns false and leaves the binding
      // unchanged.
      if(11 == variableId) {
          setViewModel(((TextComponent) variable));
      } else {
          variableSet = false;
      }
    return variableSet;
  }
  public void setViewModel(TextComponent viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final TextComponent viewModel = this.viewModel;
    // Example: after setViewModel alone the flags are 0x1, so 0x1 & 0x3 updates the text while 0x1
    // & 0x2 skips the nested-scrolling call. A null view model clears the text.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.textView, ((viewModel) != null ? viewModel.getText() : null));
    }
    if ((dirtyFlags & 0x2L) != 0) {
        ViewExtensionsKt.setNestedScrolling(this.textView, true);
    }
  }
}
