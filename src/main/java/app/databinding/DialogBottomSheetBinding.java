/*
 * Binds a bottom sheet that has no variables. The constructor maps seven views (the scroll-view
 * root plus six views found by id) and hands six of them to SalesBannerSheetBinding. Because
 * nothing is bound, executeBindings only clears the dirty state that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBottomSheetBinding extends SalesBannerSheetBinding {

  @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;

  /**
   * Each child view is found by id rather than by tag, so each id gets a fixed slot from 1 to 6,
   * and slot 0 holds the root scroll view.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(no.skandiabanken.R.id.drag_handle, 1);
    sViewsWithIds.put(no.skandiabanken.R.id.img, 2);
    sViewsWithIds.put(no.skandiabanken.R.id.title, 3);
    sViewsWithIds.put(no.skandiabanken.R.id.text, 4);
    sViewsWithIds.put(no.skandiabanken.R.id.positive_button, 5);
    sViewsWithIds.put(no.skandiabanken.R.id.negative_button, 6);
  }

  private long mDirtyFlags = -1;

  @NonNull private final androidx.core.widget.NestedScrollView scrollView;

  public DialogBottomSheetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
            sViewsWithIds));
  }

  private DialogBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order differs from the superclass parameter order. negative_button (slot 6) is passed
    // before positive_button (slot 5), and text (slot 4) is passed before title (slot 3).
    super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.Button) bindings[6], (android.widget.Button) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]);
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any set bit makes hasPendingBindings report true until the next executeBindings resets
        // the flags to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
