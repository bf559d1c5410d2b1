/*
 * Abstract data-binding holder for a screen that shows a list of accounts in a RecyclerView, with
 * an included icon binding. It keeps an EditAccountsViewModel that concrete subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zendaza.no.melretix.modern.home.account.EditAccountsViewModel;

public abstract class EditAccountsBinding extends ViewDataBinding {
  public final IconBinding3 iconBinding;

  public final RecyclerView accountsList;

  protected EditAccountsViewModel mViewModel;

  protected EditAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconBinding3 iconBinding, RecyclerView accountsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBinding = iconBinding;
    this.accountsList = accountsList;
  }
}
