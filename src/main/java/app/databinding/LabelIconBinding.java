/*
 * Binds a row of two text views and an icon to three plain variables. Each setter stores its
 * value, raises one dirty bit and requests a rebind. executeBindings then writes only the views
 * whose own bit, or the full-invalidation bit 0x8, is set. No observable fields are registered, so
 * onFieldChange never triggers work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelIconBinding extends TitleIconBinding {

  @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
      null;

  /**
   * Null because no view in this layout is mapped by id alone.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * Bits: 0x1 comes from setSubtitle, 0x2 from setIcon, 0x4 from setTitle, and 0x8 from full
   * invalidation.
   */
  private long mDirtyFlags = -1;

  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LabelIconBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
            sViewsWithIds));
  }

  private LabelIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[1]);
    this.titleView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.iconView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
      // Ids 10, 4 and 16 route to icon, title and subtitle. Each cast throws ClassCastException
      // for a non-null value of the wrong type.
      if (10 == variableId) {
          setIcon((android.graphics.drawable.Drawable) variable);
      }
      else if (4 == variableId) {
          setTitle((String) variable);
      }
      else if (16 == variableId) {
          setSubtitle((String) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    // The value is kept in the subtitle field, and executeBindings reads that field into
    // titleView, so the text passed here ends up in the title view.
    this.subtitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
    this.icon = Icon;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    // Stored in the title field, which executeBindings writes to subtitleView.
    this.title = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String Title = this.title;
    android.graphics.drawable.Drawable icon = this.icon;
    java.lang.String Subtitle = this.subtitle;
    // Example: after setTitle alone, dirtyFlags is 0x4, so only this test (mask 0xc) passes and
    // titleView alone is rewritten. After invalidateAll (0x8), all three tests pass.
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.titleView, Subtitle);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, Title);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
    }
  }
}
