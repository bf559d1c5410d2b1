/*
 * Binds the PDF loading dialog: a root constraint layout with top and bottom spacers and an
 * included dots_loading layout whose binding is stored as dots. The constructor maps four slots,
 * registers dots as a contained binding and invalidates, so the first rebind sets dots' value to
 * true. Every rebind then runs dots' own bindings. Pending state, invalidation and the lifecycle
 * owner are all forwarded to dots, keeping the parent and the included layout in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import zendaza.no.melretix.modern.pdffileloaderdialog.PdfFileLoaderDialogViewModel;

import no.skandiabanken.R;

public class PdfFileLoaderDialogBinding extends DialogFileLoaderBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  static {
    // Four slots in total; the include sits inside the root view (index 0) and its binding fills
    // slot 1.
    includes = new ViewDataBinding.IncludedLayouts(4);
    includes.setIncludes(
      0,
      new String[] { "dots_loading" },
      new int[] { 1 },
      new int[] { R.layout.dots_loading });
  }

  private static final SparseIntArray views_with_ids;

  static {
    views_with_ids = new SparseIntArray();
    views_with_ids.put(R.id.spacer_top, 2);
    // The spacers fill slots 2 and 3, which the constructor passes as bindings[3] then
    // bindings[2].
    views_with_ids.put(R.id.spacer_bottom, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bit 1 is a change reported by dots and bit 4 a full invalidate.
   */
  private long dirtyFlags = -1;

  public PdfFileLoaderDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, views_with_ids));
  }

  private PdfFileLoaderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ViewComponentBooleanBinding) bindings[1], (Space) bindings[3], (Space) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(dots);

    setRootTag(root);
    invalidateAll();
  }

  private boolean onLoadingChanged(ViewComponentBooleanBinding dots, int fieldId) {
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
    // The included binding's pending work counts too, so a dirty dots keeps this binding pending.
    if (dots.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    // Invalidating dots as well makes the next pass redo the included layout from scratch.
    dots.invalidateAll();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsCopy = 0;
    synchronized (this) {
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }
    // Only a full invalidate (bit 4) sets dots' value; a change reported by dots (bit 1) just
    // re-runs dots' bindings below.
    if ((dirtyFlagsCopy & 0x4L) != 0) {
        this.dots.setValue(Boolean.TRUE);
    }
    // Runs on every pass, so dots flushes its own pending changes whenever the dialog rebinds.
    ViewDataBinding.executeBindingsOn(this.dots);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same lifecycle as the dialog.
    dots.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((PdfFileLoaderDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PdfFileLoaderDialogViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((ViewComponentBooleanBinding) object, fieldId);
    }
    return false;
  }

}
