/*
 * Binds an AccountDetailsHeader view model to a layout of three text views, a label and an
 * included icon layout, and hands the header's account item to the icon binding as well. Setters
 * and change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and writes only the views whose bits are set. The included
 * binding keeps its own dirty state, so pending checks, invalidation, the lifecycle owner and
 * execution are each passed on to it.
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
import androidx.lifecycle.LifecycleOwner;

import no.skandiabanken.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.viewcomponents.AccountDetailsHeader;
import zendaza.no.melretix.modern.viewcomponents.AccountListItem;
import zendaza.no.melretix.modern.viewcomponents.AccountMappingKtKt;

public class AccountBalanceBinding extends ViewComponentTextsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six binding slots: 0 is the root, 1 to 3 are tagged text views, 4 is the included
    // account_icon layout and 5 is the view found by R.id.balance_label.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[]{"account_icon"}, new int[]{4}, new int[]{R.layout.account_icon});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.balance_label, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // view binding
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public AccountBalanceBinding(@NonNull final DataBindingComponent bindingComponent
          , @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 6,
                    sIncludes, sViewsWithIds));
  }

  private AccountBalanceBinding(DataBindingComponent bindingComponent, View root, Object
          [] bindings) {
    // There is one observed local field, the included binding. The slots go to the superclass in
    // the order 1, 2, 5, 3, 4, not in index order.
    super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (IconPairBinding) bindings[4]
    );
    this.text1.setTag(null);
    this.text2.setTag(null);
    this.text4.setTag(null);
    setContainedBinding(this.mIncluded);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mIncluded.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {

    synchronized (this) {
      // Bit 0x4 marks full invalidation, 0x2 a new view model and 0x1 a change reported by the
      // included binding.
      mDirtyFlags = 0x4L;
    }
    mIncluded.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onAccountIconChanged((IconPairBinding) object, fieldId);
    }
    return false;
  }

  private boolean onAccountIconChanged(IconPairBinding AccountIcon, int fieldId) {

    // Only fieldId 0 marks this binding dirty; any other id is ignored and reported as false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {

    super.setLifecycleOwner(lifecycleOwner);
    mIncluded.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (7 == variableId) {
      setBalanceViewModel((AccountDetailsHeader) variable);
    } else {
      variableSet = false;

    }
    return variableSet;
  }

  public void setBalanceViewModel(@Nullable AccountDetailsHeader BalanceViewModel) {
    this.mViewModel = BalanceViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String accountItemPrimaryText = null;
    boolean accountItemDetailVisible = false;
    String accountItemSecondaryText = null;
    AccountDetailsHeader balanceViewModel = mViewModel;
    CharSequence accountItemText = null;
    AccountListItem accountItem = null;

    // Bit 0x1 alone does not pass this mask, so a change in the included binding rereads nothing
    // here, and executeBindingsOn below still refreshes it. Example: after
    // setBalanceViewModel(null) the flags hold 0x2, so both texts become null, text4 gets
    // setVisible(false) and the icon binding gets a null item.
    if ((dirtyFlags & 0x6L) != 0) {

      // read balanceViewModel.accountItem
      accountItem =
              balanceViewModel != null ? balanceViewModel.getAccountItem() : null;

      if (accountItem != null) {
        accountItemPrimaryText = accountItem.getPrimaryText();
        accountItemSecondaryText = accountItem.getSecondaryText();
        accountItemDetailVisible = accountItem.isDetailVisible();
      }

      // With a null accountItem the credit text stays null.
      accountItemText = accountItem != null
              ? AccountMappingKtKt.buildCreditUsageText(accountItem, text4) : null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.text1, accountItemPrimaryText);
      TextViewBindingAdapter.setText(this.text2, accountItemSecondaryText);
      ViewExtensionsKt
              .setVisible(this.text4, accountItemDetailVisible);
      TextViewBindingAdapter.setText(this.text4, accountItemText);
      // update the included layout
      this.mIncluded.setItem(accountItem);
    }
    // Runs on every pass, whatever the flags, so pending work in the icon binding is carried out
    // together with this one.
    executeBindingsOn(mIncluded);
  }
}
