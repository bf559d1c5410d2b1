/*
 * Binds a ListItemOpenAccount to a single text view and makes the whole root layout clickable. The
 * text follows the model set through setLabelViewModel or through setVariable with id 11. The
 * click listener, a ClickHandler2 built with this binding as its listener and component id 1, is
 * attached only on a full invalidation. onClick reads the current model on each click, so swapping
 * the model needs no new listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import zendaza.no.melretix.modern.viewcomponents.ListItemOpenAccount;
import callback.ClickHandler2;

public class ClickableLabelBinding extends ViewComponentTextBinding implements ClickHandler2.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts and no id-mapped views, so mapBindings fills two slots: the
    // root at 0 and the tagged text view at 1.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  @NonNull
  private final View.OnClickListener clickListener;
  // view binding
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public ClickableLabelBinding(@NonNull final DataBindingComponent bindingComponent
          , @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2,
                    sIncludes, sViewsWithIds));
  }

  private ClickableLabelBinding(DataBindingComponent bindingComponent, View root, Object
          [] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickHandler2(this, 1);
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
      // Bit 0x2 marks full invalidation and 0x1 a new view model; either one starts a rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, because the local field count is 0, so nothing can
    // report a change here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (11 == variableId) {
      setLabelViewModel((ListItemOpenAccount) variable);
    } else {
      variableSet = false;

    }
    return variableSet;
  }

  public void setLabelViewModel(@Nullable ListItemOpenAccount LabelViewModel) {
    this.mViewModel = LabelViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public final void onClick(int componentId, View view) {

    ListItemOpenAccount listItemOpenAccount = mViewModel;
    boolean listItemOpenAccountJavaLangObjectNull = false;
    // listItemOpenAccount != null
    listItemOpenAccountJavaLangObjectNull = (listItemOpenAccount) != (null);

    // With no model set, a click does nothing.
    if (listItemOpenAccountJavaLangObjectNull) {
      listItemOpenAccount.click();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String textText = null;
    ListItemOpenAccount listItemOpenAccount = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {

      // read listItemOpenAccount.text
      textText =
              listItemOpenAccount != null ? listItemOpenAccount.getText() : null;
    }

    // Only a full invalidation attaches the listener. Setting a new model alone (0x1) leaves the
    // existing listener in place.
    if ((dirtyFlags & 0x2L) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
    }
    // Example: setLabelViewModel(null) sets 0x1, so the text view's text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.text, textText);
    }
  }
}
