/*
 * Binds a transaction list screen: a RecyclerView fed from the model's item binding and items, and
 * a confetti view that is shown and started only when the model reports a salary transaction. The
 * constructors map three views and call invalidateAll, which schedules the first pass. setModel
 * and setVariable store a TransactionDetailsViewModel and request a rebind. Each pass reads the
 * model once. Later changes inside the model are not observed and only appear after another
 * setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.ui.bindings.ViewExtensionsKt;
import app.ui.bindings.KonfettiViewBindings;
import zendaza.no.melretix.modern.home.transaction.TransactionDetailsViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class TransactionListBinding extends TransactionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final nl.dionsegijn.konfetti.KonfettiView konfetti;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    // Dirty Flag
    private  long mDirtyFlags = -1L;


    public TransactionListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root container, 1 is the RecyclerView and 2 is the confetti view,
        // all found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TransactionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing in the model triggers a rebind on its own.
        super(bindingComponent, root, 0
        );

        // initialize views and other fields
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Slot 2 holds the confetti view; a layout in which that tag points to another view type
        // fails with ClassCastException.
        this.konfetti = (nl.dionsegijn.konfetti.KonfettiView) bindings[2];
        this.konfetti.setTag(null);

        // store root and check rebind/invalidate expressions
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks full invalidation and setModel sets 0x1; the 0x3 mask in
            // executeBindings accepts either one.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 17 is accepted, and its value must be a TransactionDetailsViewModel or
        // the cast throws.
        if (17 == variableId) {
            setModel((TransactionDetailsViewModel) variable);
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
        TransactionDetailsViewModel model = mModel;
        boolean modelIsSalary;
        List modelItems;
        me.tatarka.bindingcollectionadapter2.ItemBinding modelItemBinding;

        // The three model values are read once per pass; with no model they stay at their defaults
        // below.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            // read model.isSalary
            modelIsSalary = model.isSalary();
            // read model.itemBinding
            modelItemBinding = model.getItemBinding();
            // read model.items
            modelItems = model.getItems();
        } else {
            // With a null model, the list adapter is bound with no items and the confetti is
            // neither started nor shown.
            modelIsSalary = false;
            modelItemBinding = null;
            modelItems = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The remaining adapter options are passed as null, so only the item binding and items
            // come from the model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, modelItemBinding, modelItems, null, null, null, null);
            // Confetti is started and the view made visible from the same flag; example: isSalary
            // true starts the effect and shows the view, while false leaves the view hidden.
            KonfettiViewBindings.startConfetti(this.konfetti, modelIsSalary);
            ViewExtensionsKt.setVisible(this.konfetti, modelIsSalary);
        }
    }

    public void setModel(TransactionDetailsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model is stored before the bit is set and the rebind requested, so the scheduled
            // pass reads the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
