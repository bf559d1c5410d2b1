/*
 * Abstract data-binding holder with no view fields. It keeps the TransactionDetailsViewModel that
 * concrete subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.home.transaction.TransactionDetailsViewModel;

public abstract class TransactionItemBinding extends ViewDataBinding {
  protected TransactionDetailsViewModel mModel;

  protected TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
