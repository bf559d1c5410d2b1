/*
 * Binds a ListItemSystemMessage to a card: its message and link-click handler go to the text view,
 * and tapping the image view closes the current message. Bit 0x1 marks a replaced view model and
 * 0x2 a full rebind. The click listener is attached only on a full rebind, while text and link
 * handling update on either bit. The click path reads mViewModel when the tap happens, not when
 * the listener was attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler2;
import kotlin.jvm.functions.Function1;
import zendaza.no.melretix.modern.viewcomponents.ListItemSystemMessage;
import kotlin.Unit;

public class ClickableCardBinding extends ImageCardBinding implements ClickHandler2.ClickListener {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;


  private final ConstraintLayout mboundView0;
  private final TextView mboundView2;
    /**
     * Built once in the constructor with this binding and source id 1, then reused on every full
     * rebind.
     */
    private final View.OnClickListener mCallback3;

  /**
   * Reset to 0x2 by the constructor's invalidateAll before any binding pass runs.
   */
  private long dirtyFlags = -1;
  public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ClickableCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[1]);
    this.imageView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);

    this.mCallback3 = new ClickHandler2(this, 1);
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
      if(11 == variableId) {
          setViewModel(((ListItemSystemMessage) variable));
      } else {
          variableSet = false;
      }
    return variableSet;
  }
  public void setViewModel(ListItemSystemMessage viewModel) {
      this.mViewModel = viewModel;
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
    final ListItemSystemMessage viewModel = this.mViewModel;
    java.lang.CharSequence viewModelMessage = null;
    // Attaching only under 0x2 is enough because mCallback3 never changes, so replacing the view
    // model needs no new listener.
    if ((dirtyFlags & 0x2L) != 0) {
        this.imageView.setOnClickListener(mCallback3);
    }
    Function1<java.lang.String, Unit> viewModelOnLinkClicked = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null view model both locals stay null, so the text is cleared and a null link
        // handler is passed on.
        boolean viewModelNotNull = (viewModel) != (null);


        if(viewModelNotNull) {

                viewModelOnLinkClicked = viewModel.getOnLinkClicked();
                viewModelMessage = viewModel.getMessage();

        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Both calls run for 0x1 or 0x2, so setting a new view model always replaces the previous
        // message's link handler.
        ViewExtensionsKt.setOnLinkClickListener(this.mboundView2, viewModelOnLinkClicked);
        TextViewBindingAdapter.setText(this.mboundView2, viewModelMessage);
    }
  }
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {

      ListItemSystemMessage viewModel = this.mViewModel;
      boolean viewModelNotNull = (viewModel) != (null);
      if(viewModelNotNull) {


          viewModel.close();
      }
  }
}
