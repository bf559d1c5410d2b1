/*
 * Binds one label-and-amount row of a transaction detail. setItem stores a TransactionDetail, and
 * executeBindings copies its label and value into two text views. No observable fields are
 * registered, so the row refreshes only when setItem or invalidateAll is called again. A divider
 * view is captured by id and left untouched by the bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import zendaza.no.melretix.modern.viewcomponents.TransactionDetail;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DividerItemBinding extends SummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The divider has an id but no binding expression, so it is found by id and placed in slot
        // 3 of the four-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(no.skandiabanken.R.id.divider, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit meanings: 0x1 is the item and 0x2 a full refresh. The starting -1 is replaced by 0x2 in
     * the constructor.
     */
    private long dirtyFlags = -1L;

    public DividerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DividerItemBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Zero observable local fields are declared, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.amountText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 11 is the only one accepted; any other id returns false.
        if (11 == variableId) {
            setItem((TransactionDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TransactionDetail Item) {
        this.viewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        zendaza.no.melretix.modern.viewcomponents.TransactionDetail item = this.viewModel;
        java.lang.String itemLabel = null;
        java.lang.String itemValue = null;

        // 0x3 matches a new item or a full refresh. With a null item, both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



            if (item != null) {
                // read item.label
                itemLabel = item.getLabel();
                // read item.value
                itemValue = item.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, itemValue);
            TextViewBindingAdapter.setText(this.labelText, itemLabel);
        }
    }
}
