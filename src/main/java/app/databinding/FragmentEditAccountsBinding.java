/*
 * Binds the edit-accounts screen: a RecyclerView fed from the model's item flow and fitted with a
 * drag helper, plus an included error banner whose visibility follows the updating flow of the
 * model's EditAccounts value. Four observed slots set dirty bits 1 to 8, setModel sets 16 and
 * invalidateAll sets 32. executeBindings reads only the flows those bits touch and re-registers
 * each one. The banner is a contained binding, so pending checks, invalidation, the lifecycle
 * owner and execution are all passed on to it, and it runs after its text and visibility are
 * written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import app.ui.bindings.ViewExtensionsKt;

import zendaza.no.melretix.helpers.FeedAdapter;
import zendaza.no.melretix.modern.home.account.EditAccountsViewModel;
import zendaza.no.melretix.modern.viewcomponents.EditAccounts;
import zendaza.no.melretix.modern.viewcomponents.ViewComponent;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import no.skandiabanken.R;

public class FragmentEditAccountsBinding extends EditAccountsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    /**
     * Bits: 1 banner, 2 accounts, 4 updating, 8 items, 16 model, 32 full invalidation; 64 and 128
     * are set only inside executeBindings to record whether accounts were found.
     */
    private long mDirtyFlags;
    /**
     * Root view, taken from slot 0.
     */
    private final ConstraintLayout rootLayout;

    public FragmentEditAccountsBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS)
        );
    }

    /**
     * Slot 0 is the included banner binding; a change in its field 0 sets bit 1.
     */
    private boolean onChangeErrorBanner(IconBinding3 IconBinding3,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccounts(MutableStateFlow<EditAccounts> accounts,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the updating flow of the current EditAccounts value, not a flow of the model
     * itself.
     */
    private boolean onChangeLoading(MutableStateFlow<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountList(
            StateFlow<List<ViewComponent>> accountList,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also pending while the included banner has unbound changes.
        if (this.iconBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        // Invalidates the banner too, so its next pass rewrites all of its own bindings.
        this.iconBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorBanner((IconBinding3) object, fieldId);
            case 1:
                return onChangeAccounts((MutableStateFlow<EditAccounts>) object, fieldId);
            case 2:
                return onChangeLoading((MutableStateFlow<Boolean>) object, fieldId);
            case 3:
                return onChangeAccountList(
                        (StateFlow<List<ViewComponent>>) object, fieldId
                );
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included banner observes with the same lifecycle.
        this.iconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bound = true;
        if (
                17 == variableId) {
            // Only id 17 is accepted; other ids return false.
            setModel((EditAccountsViewModel) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    public void setModel(EditAccountsViewModel editAccountsViewModel) {
        this.mViewModel = editAccountsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MutableStateFlow<Boolean> loading;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EditAccountsViewModel editAccountsViewModel = this.mViewModel;
        int hasAccounts;
        EditAccounts value;
        FeedAdapter callbackDrag;
        me.tatarka.bindingcollectionadapter2.ItemBinding accountFlowState;
        List<ViewComponent> accountList;
        // Masks: 62 covers bits 2 to 32; 54 is accounts, updating, model and full; 56 is items,
        // model and full; 48 is model and full.
        if ((62 & dirtyFlags) != 0) {
            if ((dirtyFlags & 54) != 0) {
                MutableStateFlow<EditAccounts> accounts = null;
                if (editAccountsViewModel != null) {
                    accounts = editAccountsViewModel.getEditAccounts();
                }
                // hasAccounts starts at 1 and drops to 0 when the flow or its value is null.
                hasAccounts = 1;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, accounts);
                value = null;
                if (accounts != null) {
                    value = accounts.getValue();
                }
                if (value == null) {
                    hasAccounts = 0;
                }
                // The updating flag (bit 128) is only observed while accounts are present
                if ((dirtyFlags & 54) != 0) {
                    if (hasAccounts != 0) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            } else {
                value = null;
                hasAccounts = 0;
            }
            // Trace: items emits, so the bits are 8; masks 62 and 56 match and 54 does not, so
            // only the adapter is rebound with the new list and the banner is left as it is.
            if ((dirtyFlags & 56) != 0) {
                StateFlow<List<ViewComponent>> items = null;
                if (editAccountsViewModel != null) {
                    accountFlowState = editAccountsViewModel.getItemBinding();
                    items = editAccountsViewModel.getItems();
                } else {
                    accountFlowState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, items);
                accountList = null;
                if (items != null) {
                    accountList = items.getValue();
                }
            } else {
                accountFlowState = null;
                accountList = null;
            }
            // The drag helper is re-read only when the model changes or on full invalidation.
            if ((dirtyFlags & 48) != 0 && editAccountsViewModel != null) {
                callbackDrag = editAccountsViewModel.getItemDragHelper();
            } else {
                callbackDrag = null;
            }
        } else {
            accountList = null;
            callbackDrag = null;
            accountFlowState = null;
            value = null;
            hasAccounts = 0;
        }
        boolean updating;
        // Trace: updating emits true, so the bits are 4; mask 54 matches, accounts are read again,
        // a non-null value adds bit 128, and this branch reads true.
        if ((dirtyFlags & 128) != 0) {
            if (value != null) {
                loading = value.getUpdating();
            } else {
                loading = null;
            }
            // Observes the updating flow of the current EditAccounts; when accounts are null, slot
            // 2 is cleared.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loading);
            Boolean loadingValue = null;
            if (loading != null) {
                loadingValue = loading.getValue();
            }
            updating = safeUnbox(loadingValue);
        } else {
            updating = false;
        }
        // The banner shows only when accounts exist and updating holds true; null accounts or a
        // null updating value give false.
        boolean showBanner = (dirtyFlags & 54) != 0 && hasAccounts != 0 ? updating : false;
        if ((dirtyFlags & 32) != 0) {
            // The string resource is read only on full invalidation, since it does not depend on
            // the model.
            String string2 = getRoot().getResources().getString(R.string.edit_accounts_failed);
            this.iconBinding.setText(string2);
        }
        if ((54 & dirtyFlags) != 0) {
            ViewExtensionsKt.setVisible(this.iconBinding.getRoot(), showBanner);
        }
        if ((dirtyFlags & 48) != 0) {
            ViewExtensionsKt.attachItemTouchHelper(this.accountsList, callbackDrag);
        }
        if ((dirtyFlags & 56) != 0) {
            // The item binding and the list come from the same 56 branch, so they are always set
            // together from one model read.
            BindingRecyclerViewAdapters.setAdapter(this.accountsList, accountFlowState, accountList, null, null, null, null);
        }
        // Runs the banner's pending bindings in this same pass, after its text and visibility were
        // set here.
        executeBindingsOn(this.iconBinding);
    }

    static {
        // Three mapped views: the root, the list in slot 1 and the banner in slot 2.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES = includes;
        // For view index 0, the error_banner layout is included and mapped into bindings slot 2.
        includes.setIncludes(
                0,
                new String[]{"error_banner"},
                new int[]{2},
                new int[]{R.layout.error_banner}
        );
        VIEW_IDS = null;
    }

    private FragmentEditAccountsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Four observed slots, 0 to 3, matching onFieldChange.
        super(bindingComponent, root, 4,
                     (IconBinding3) bindings[2], (RecyclerView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.iconBinding);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.accountsList.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
