/*
 * Binds a show-more list row: a label with the item text and an included dots-loading animation,
 * both driven by a ListItemShowMore view model. The binding subscribes to the model's loading
 * StateFlow in observed slot 0. Each emission sets dirty bit 0x1 and triggers a rebind. That
 * rebind hides the label and passes the flow value to the dots while loading is true. A model
 * change (0x2) or a full invalidation (0x4) also rewrites the label text and content description.
 * Only a full invalidation attaches the click listener, which calls the model's click. The
 * included binding's lifecycle owner, invalidation, pending state and execution all go through
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler2;
import zendaza.no.melretix.modern.viewcomponents.ListItemShowMore;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoadingContentBinding extends ItemBinding implements ClickHandler2.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes the dots_loading layout, whose binding is placed in slot 2
        // of the three-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[] {"dots_loading"}
                , new int[] {2}
                , new int[] {no.skandiabanken.R.layout.dots_loading});
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final ViewComponentBooleanBinding dotsLoading;
    private final android.widget.TextView label;
    // listeners
    private final android.view.View.OnClickListener callback;

    // Dirty Flag: 0x1 flow, 0x2 view model, 0x4 invalidate all
    private  long mDirtyFlags = -1L;

    /**
     * Called through onFieldChange when the observed StateFlow emits; only field id 0, the whole
     * value, marks bit 0x1 and returns true to request a rebind.
     */
    private boolean onViewModelFlowChange(kotlinx.coroutines.flow.StateFlow<Boolean> viewModelflow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;

    }

    public LoadingContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot is reserved, used for the loading StateFlow registered in
        // executeBindings.
        super(bindingComponent, root, 1
                );

        // initialize views and other fields
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.dotsLoading = (ViewComponentBooleanBinding) bindings[2];
        // Registers the included binding as contained in this one, so its updates are driven
        // together with this binding.
        setContainedBinding(this.dotsLoading);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);

        // store root and check rebind/invalidate expressions
        setRootTag(root);
        callback = new ClickHandler2(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while the included dots binding still has work, even when
        // this binding's own flags are clear.
        if (dotsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone marks full invalidation; it passes every mask in executeBindings,
            // including the click-listener step that nothing else triggers.
            mDirtyFlags = 4L;
        }
        // The included binding is invalidated as well, so both are rebuilt in the same pass.
        dotsLoading.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the loading StateFlow; other slots are
                // ignored.
                return onViewModelFlowChange((kotlinx.coroutines.flow.StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        dotsLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (11 == variableId) {
            setViewModel((ListItemShowMore) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // reset mDirtyFlags
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is held in the item field inherited from ItemBinding, which setViewModel
        // writes.
        ListItemShowMore viewModel = item;
        boolean labelVisible = false;
        CharSequence itemText = null;
        Boolean viewModelFlowValue;

        // Mask 0x7 means any change: a flow emission, a new model or a full invalidation all
        // recompute the loading state.
        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow<Boolean> viewModelFlow;
            if (viewModel != null) {
                // read viewModel.flow
                viewModelFlow = viewModel.getLoading();
            } else {
                viewModelFlow = null;
            }
            // Moves the slot-0 subscription to the current model's flow, or drops it when the
            // model or flow is null, so emissions from an old model no longer mark this binding
            // dirty.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelFlow);
            if (viewModelFlow != null) {
                viewModelFlowValue = viewModelFlow.getValue();
            } else {
                viewModelFlowValue = null;
            }
            // the label is shown while the flow is not true
            labelVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelFlowValue));
            // The text is read only for a model change or full invalidation; a flow emission alone
            // (flags 0x1) leaves itemText null, and the label is then left unchanged because its
            // update uses the same 0x6 mask.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.text
                itemText = viewModel.getText();
            }
        } else {
            viewModelFlowValue = null;
        }
        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
        // description and label text are refreshed; after a flow emission the flags are 0x1 and
        // this step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // Content description on views needs API level 4, so older platforms skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(itemText);
            }
            TextViewBindingAdapter.setText(this.label, itemText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: the flow emits true, so the dots get true and the label is hidden. With no
            // model the value is null, safeUnbox turns null into false, and the label is shown.
            this.dotsLoading.setValue(viewModelFlowValue);
            ViewExtensionsKt.setVisible(this.label, labelVisible);
        }
        // Runs the included binding's pending work now, so the dots value set above is applied in
        // this same pass.
        ViewDataBinding.executeBindingsOn(dotsLoading);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ListItemShowMore viewModel = item;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.click();
        }
    }

    /**
     * Bit 0x2 rather than 0x1 is set, so the next pass rereads the text and registers the new
     * model's flow.
     */
    public void setViewModel(ListItemShowMore ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
