/*
 * Binds a row of three action buttons to an AccountHeaderActions object. The root ConstraintLayout
 * includes the account_action layout three times, and each included IconViewBinding gets one
 * action from the object. State is a bitmask of dirty flags guarded by synchronized(this). Setters
 * and change callbacks set bits and request a rebind, then executeBindings reads and clears the
 * mask before pushing actions into the children. invalidateAll, setLifecycleOwner and
 * executeBindings are passed on to all three included bindings so they stay in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import zendaza.no.melretix.modern.viewcomponents.AccountHeaderAction;
import zendaza.no.melretix.modern.viewcomponents.AccountHeaderActions;

import no.skandiabanken.R;

public class AccountActionsBinding extends BaseItemBinding {

    /**
     * Slot 0 (the root) includes account_action three times, filling binding slots 1 to 3, so the
     * mapped array has four slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Null, so no views are looked up by id and mapBindings finds only the root and the three
     * includes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"account_action", "account_action", "account_action"}, new int[]{1, 2, 3}, new int[]{R.layout.account_action, R.layout.account_action, R.layout.account_action});
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1, 0x2 and 0x4 mark a change in the first, second or third button binding, 0x8 a new
     * view component and 0x10 a full invalidation. It starts as all ones until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public AccountActionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, sViewsWithIds));
    }

    private AccountActionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local fields, one per included button; the casts rely on slots 1 to 3 holding
        // IconViewBinding instances from the includes.
        super(bindingComponent, view, 3,
                (IconViewBinding) bindings[1],
                (IconViewBinding) bindings[2],
                (IconViewBinding) bindings[3]);
        // Registering the includes as contained bindings ties them to this binding's rebind cycle.
        this.setContainedBinding(this.firstButton);
        this.setContainedBinding(this.secondButton);
        this.setContainedBinding(this.thirdButton);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mRoot.setTag(null);
        setRootTag(view);
        // Schedules the first binding pass, so the buttons receive whatever view component is set
        // before it runs.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, then the children are asked in order, stopping at
        // the first one with pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstButton.hasPendingBindings()) {
            return true;
        }
        if (this.secondButton.hasPendingBindings()) {
            return true;
        }
        return this.thirdButton.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 0x10 alone, which executeBindings treats like a new
            // view component, so all three actions are pushed again.
            this.mDirtyFlags = 16L;
        }
        this.firstButton.invalidateAll();
        this.secondButton.invalidateAll();
        this.thirdButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean pendingUpdate;
        // Local field ids 0 to 2 map to the first, second and third button; any other id is
        // ignored and reports no update.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                pendingUpdate = this.onChangeAccountActionA((IconViewBinding)object, fieldId);
                break;
            }
            case 1: {
                pendingUpdate = this.onChangeAccountActionB((IconViewBinding)object, fieldId);
                break;
            }
            case 2: {
                pendingUpdate = this.onChangeAccountActionC((IconViewBinding)object, fieldId);
                break;
            }
        }
        return pendingUpdate;
    }

    private boolean onChangeAccountActionA(IconViewBinding object, int n) {
        // Only property id 0 of the child marks it dirty; any other property id reports no update.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAccountActionB(IconViewBinding object, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAccountActionC(IconViewBinding object, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstButton.setLifecycleOwner(lifecycleOwner);
        this.secondButton.setLifecycleOwner(lifecycleOwner);
        this.thirdButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        final boolean variable;
        // Only variable id 11 is accepted, and the value is cast, so a wrong type for that id
        // throws ClassCastException.
        if (11 == n) {
            this.setViewComponent((AccountHeaderActions) o);
            variable = true;
        } else {
            variable = false;
        }
        return variable;
    }

    public void setViewComponent(AccountHeaderActions viewModel) {
        // The view component is stored before the flag is set, so a pass triggered by the flag
        // sees the new value.
        this.mQuickActions = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long n;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so changes arriving during the pass set
            // fresh bits for the next one.
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AccountHeaderActions viewModel = this.mQuickActions;
        AccountHeaderAction action4 = null;
        AccountHeaderAction action;
        AccountHeaderAction action3;
        // 0x18 is the view-component bit plus the invalidate bit. A change inside a button only
        // (bits 0x1 to 0x4) skips this and just re-runs the child bindings, and a null view
        // component sends null to all three buttons.
        if ((n & 0x18L) != 0L && viewModel != null) {
            action = viewModel.getAction1();
            action3 = viewModel.getAction3();
            // action4 holds action 2 and goes to the second button, while action1 and action3 go
            // to the first and third.
            action4 = viewModel.getAction2();
        } else {
            action3 = (action = null);
        }
        if ((n & 0x18L) != 0L) {
            this.firstButton.setViewModel(action);
            this.secondButton.setViewModel(action4);
            this.thirdButton.setViewModel(action3);
        }
        // Children are executed on every pass, even when only their own flags changed.
        ViewDataBinding.executeBindingsOn(this.firstButton);
        ViewDataBinding.executeBindingsOn(this.secondButton);
        ViewDataBinding.executeBindingsOn(this.thirdButton);
    }
}
