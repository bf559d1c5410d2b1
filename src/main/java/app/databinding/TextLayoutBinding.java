/*
 * Binds a ListSeparatorTitle to a constraint layout containing one TextView. The item's text goes
 * into the view, and its top-margin flag picks a 16 dp or zero top margin on the root. setItem
 * sets bit 1 and requests a rebind. A full invalidate (bit 2) also turns on nested scrolling for
 * the text, which item changes alone do not repeat.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;

import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle;

public class TextLayoutBinding extends TextItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views_with_ids = null;

  private final ConstraintLayout root;

  private final TextView text;

  /**
   * Bit 1 is the item and bit 2 a full invalidate; mask 3 matches either.
   */
  private long dirtyFlags = -1;

  public TextLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, views_with_ids));
  }

  private TextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.text = (TextView) bindings[1];
    this.text.setTag(null);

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
    long dirtyFlagsCopy = 0;
    synchronized (this) {
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }
    CharSequence textText = null;
    ListSeparatorTitle item = this.item;
    int _localItemHasMarginTop1 = 0;
    if ((dirtyFlagsCopy & 3) != 0) {
        boolean _localItemHasMarginTop;
        if (item != null) {
            _localItemHasMarginTop = item.getHasMarginTop();
            textText = item.getText();
        }
        else {
            textText = null;
            // A null item clears the text and removes the top margin.
            _localItemHasMarginTop = false;
        }
        if ((dirtyFlagsCopy & 3) != 0) {
            dirtyFlagsCopy |= _localItemHasMarginTop ? 8L : 4L;
        }
        // top margin in dp when the item asks for one
        if (_localItemHasMarginTop) {
            _localItemHasMarginTop1 = 16;
        }
    }
    if ((dirtyFlagsCopy & 3) != 0) {
        // Example: hasMarginTop true gives 16, false leaves 0, so a reused row drops any earlier
        // margin.
        ViewExtensionsKt.setTopMarginDp(this.root, _localItemHasMarginTop1);
        TextViewBindingAdapter.setText(this.text, textText);
    }
    // Runs only on a full invalidate, such as the first pass after construction, since setItem
    // sets bit 1 alone.
    if ((dirtyFlagsCopy & 0x2) != 0) {
        ViewExtensionsKt.setNestedScrolling(this.text, true);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 11 is accepted; any other id returns false.
    if (11 == variableId) {
      setItem((ListSeparatorTitle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ListSeparatorTitle item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
