/*
 * Binds a single text view to a SubtitleComponent. setItem stores the component, and
 * executeBindings copies its text into the view. ViewExtensionsKt.setNestedScrolling is applied
 * with true only on a full refresh, so later setItem calls update the text alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import zendaza.no.melretix.modern.viewcomponents.SubtitleComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;

public class TextLabelBinding extends TitleBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit meanings: 0x1 is the item and 0x2 a full refresh. The constructor's invalidateAll turns
     * the initial -1 into 0x2.
     */
    private long dirtyFlags = -1L;

    public TextLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is the only bound view, so the array has one slot and the title text is the
        // root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextLabelBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.titleText.setTag(null);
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
        // No observable fields are declared, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setItem((SubtitleComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SubtitleComponent Item) {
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
        zendaza.no.melretix.modern.viewcomponents.SubtitleComponent item = this.viewModel;
        java.lang.CharSequence itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {



            if (item != null) {
                // read item.text
                itemText = item.getText();
            }
        }
        // Example: after setItem the flags are 0x1, so this 0x2 test fails and only the text block
        // below runs. The constructor's 0x2 pass runs both blocks.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewExtensionsKt.setNestedScrolling(this.titleText, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is a CharSequence, so styled text reaches the view unchanged. A null item
            // passes null.
            TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }
}
