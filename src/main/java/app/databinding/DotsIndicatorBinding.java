/*
 * Shows or hides a MotionLayout of four dot views according to a nullable Boolean. setValue, also
 * reached through setVariable with id 18, stores the value, sets a dirty bit and requests a
 * rebind. executeBindings then unboxes the value and passes it to setVisible on the root layout.
 * The four dot views are only looked up by id and handed to the superclass; they are never bound
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

import app.ui.bindings.ViewExtensionsKt;

public class DotsIndicatorBinding extends ViewComponentBooleanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sIncludes = null;
    // mapBindings uses five slots: the root at 0 and dot_1 to dot_4 at 1 to 4.
    sViewsWithIds.put(R.id.dot_1, 1);
    sViewsWithIds.put(R.id.dot_2, 2);
    sViewsWithIds.put(R.id.dot_3, 3);
    sViewsWithIds.put(R.id.dot_4, 4);
  }

  // views
  @NonNull
  private final MotionLayout dotsLayout;
  // view binding
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public DotsIndicatorBinding(@NonNull final DataBindingComponent bindingComponent
          , @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 5,
                    sIncludes, sViewsWithIds));
  }

  private DotsIndicatorBinding(DataBindingComponent bindingComponent, View root, Object
          [] bindings) {
    super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
    );
    this.dotsLayout = (MotionLayout) bindings[0];
    this.dotsLayout.setTag(null);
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
      // Bit 0x2 marks full invalidation and 0x1 a new value; either one passes the 0x3 mask in
      // executeBindings.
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
    // Any other id is reported unhandled with false. A non-Boolean argument for id 18 throws
    // ClassCastException.
    if (18 == variableId) {
      setValue((java.lang.Boolean) variable);
    } else {
      variableSet = false;

    }
    return variableSet;
  }

  @Override
  public void setValue(@Nullable java.lang.Boolean Value) {
    this.mValue = Value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxValue = false;
    java.lang.Boolean value = mValue;

    // safeUnbox maps null to false, so a null value reaches setVisible as false, the same as
    // Boolean.FALSE.
    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox(value)
      androidxDatabindingViewDataBindingSafeUnboxValue =
              ViewDataBinding.safeUnbox(value);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ViewExtensionsKt.setVisible(this.dotsLayout,
              androidxDatabindingViewDataBindingSafeUnboxValue);
    }
  }
}
