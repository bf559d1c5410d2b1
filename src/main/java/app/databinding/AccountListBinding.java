/*
 * Binds an AccountViewModel to a RecyclerView of account components. setModel stores the model and
 * marks bit 0x2; executeBindings then registers on the model's items StateFlow, reads its current
 * list and hands it to the adapter together with the model's item binding. Each emission of that
 * flow comes back through onFieldChange as local field 0, sets bit 0x1 and so triggers another
 * pass. The load-more listener is attached only on a full invalidation (0x4), and its callback
 * onRefresh asks the current model to load more feed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler;
import kotlin.Unit;
import zendaza.no.melretix.modern.home.account.AccountViewModel;
import zendaza.no.melretix.modern.viewcomponents.ViewComponent;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class AccountListBinding extends AbstractAccountsBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray includedViews = null;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long dirtyFlags = -1L;

    /**
     * Built once in the constructor with this binding as its listener and source id 1, then passed
     * to the list as its load-more callback.
     */
    private final kotlin.jvm.functions.Function0<kotlin.Unit> clickHandler;

    public AccountListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, includedViews));
    }

    private AccountListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.accountList.setTag(null);
        setRootTag(root);
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the load-more listener. It also falls inside
                // the 0x7 mask, so a full invalidation redoes every step.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((kotlinx.coroutines.flow.StateFlow<java.util.List<ViewComponent>>) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 is the value change reported for the observed flow. Returning true makes the
     * base class schedule a rebind.
     */
    private boolean onItemsChanged(kotlinx.coroutines.flow.StateFlow<java.util.List<ViewComponent>> ItemsLiveViewModelgetItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17, the model, is accepted; any other id returns false.
        if (17 == variableId) {
            setModel((AccountViewModel) variable);
        } 
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AccountViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final Unit onRefresh(int sourceId) {
        // viewModel
        AccountViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.loadMoreFeed();
        }
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field accountAdapter
        me.tatarka.bindingcollectionadapter2.ItemBinding accountAdapter = null;
        // model
        AccountViewModel model = this.mViewModel;
        long praiseDirtyFlags0x7L = 0L;
        // field itemsLiveViewModelgetItems
        java.util.List<ViewComponent> itemsLiveViewModelgetItems = null;
        // field itemsLiveViewModelgetItems
        kotlinx.coroutines.flow.StateFlow<java.util.List<ViewComponent>> itemsLiveViewModelgetItems_3 = null;

        // 0x7 covers a flow emission (0x1), a new model (0x2) and a full invalidation (0x4); all
        // three re-read the model's item binding and list.
        praiseDirtyFlags0x7L = (dirtyFlags) & (0x7L);
        if (praiseDirtyFlags0x7L != 0) {



                if (model != null) {
                    // read model.getAdapter()
                    accountAdapter = model.getComponents();
                    // read model.getItems()
                    itemsLiveViewModelgetItems_3 = model.getItems();
                }
                // Called even when the model or its flow is null, so replacing or clearing the
                // model moves the observation to the new flow or drops it.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, itemsLiveViewModelgetItems_3);


                // With no flow the list stays null, and the adapter below is given a null list.
                if (itemsLiveViewModelgetItems_3 != null) {
                    // read model.getItems().getValue()
                    itemsLiveViewModelgetItems = itemsLiveViewModelgetItems_3.getValue();
                }
        }
        long praiseDirtyFlags0x4L = 0;

        praiseDirtyFlags0x4L = (dirtyFlags) & (0x4L);
        if (praiseDirtyFlags0x4L != 0) {
                ViewExtensionsKt.setOnLoadMoreListener(this.accountList, this.clickHandler);
        }

        if (praiseDirtyFlags0x7L != 0) {
            // The four trailing nulls leave the library's optional adapter settings at their
            // defaults.
            BindingRecyclerViewAdapters.setAdapter(this.accountList, accountAdapter, itemsLiveViewModelgetItems, null, null, null, null);
        }
    }
}
