/*
 * Base binding for a layout with one RecyclerView. The constructor passes the binding component,
 * root view and observed-field count to ViewDataBinding and keeps the list view, while mViewModel
 * holds the account view model for subclass bind code.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zendaza.no.melretix.modern.home.account.AccountViewModel;

public abstract class AbstractAccountsBinding extends ViewDataBinding {

    protected AccountViewModel mViewModel;
    @NonNull
    public final RecyclerView accountList;

    protected AbstractAccountsBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView accountList
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.accountList = accountList;
    }
}
