/*
 * Fills a RecyclerView from a category-details view model. executeBindings reads the model's item
 * binding and item list and hands both to BindingRecyclerViewAdapters.setAdapter, which attaches
 * them to the list. setItem stores the model, sets bit 0x1, notifies property id 17 and requests a
 * rebind. invalidateAll sets bit 0x2, and the constructor calls it so that a first pass runs. Both
 * bits fall under the 0x3 mask, so either one causes the adapter to be set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zendaza.no.melretix.modern.home.transaction.CategoryDetailsViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class TransactionListBinding2 extends RecyclerBinding  {
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // There are no includes and no id lookups: the two views come from tag mapping alone, with
        // slot 0 the root and slot 1 the list.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;
    public TransactionListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 2,sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 17 carries the view model; any other id returns false.
        if (17 == variableId) {
            setItem((CategoryDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setItem(CategoryDetailsViewModel Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryDetailsViewModel item = viewModel;
        List itemItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemItemBinding = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, both values stay null and are passed on as null.
            if (item != null) {
                itemItemBinding = ((CategoryDetailsViewModel) item).getItemBinding();
                itemItems = ((CategoryDetailsViewModel) item).getItems();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes nothing for the four remaining optional arguments.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemItemBinding, itemItems, null, null, null, null);
        }
    }
    private TransactionListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        final Object[] bindingsLocal = (Object[])bindings;
        // The tags on both mapped views are cleared, and setRootTag then links the root view to
        // this binding.
        this.root = (ConstraintLayout) bindingsLocal[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
