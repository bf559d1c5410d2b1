/*
 * Binds an icon and a text label inside a ConstraintLayout, showing the string given through
 * setText in the label. The constructors map three views, pass the icon to IconBinding3 and call
 * invalidateAll, which schedules the first pass. setText and setVariable mark bit 0x1 and
 * invalidateAll marks 0x2. executeBindings writes the current text when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class IconLabelBinding extends IconBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is matched by plain id into slot 2, which is the slot handed to the
        // IconBinding3 constructor.
        sViewsWithIds.put(no.skandiabanken.R.id.icon, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.widget.TextView textView;

    // Dirty Flag
    private  long mDirtyFlags = -1L;


    public IconLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root container, 1 is the label found by binding tag, and 2 is the
        // icon from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]);

        // initialize views and other fields
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);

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
            // Bit 0x2 means full invalidation; it lies inside the 0x3 mask, so a fresh or
            // invalidated binding always rewrites the label.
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
        // Variable id 11 and others are rejected here; only id 15 is accepted, and its value must
        // be a String or the cast throws.
        if (15 == variableId) {
            setText((String) variable);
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
        // The text is read once for the whole pass, so a value that setText stores during the pass
        // is picked up by the rebind that it requests.
        java.lang.String text = mText;

        // Example: after setText the flags are 0x1, and 0x1 & 0x3 is nonzero, so the label is
        // updated; after invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public void setText(String Text) {
        // Setting the field, marking the bit and requesting a rebind happen in that order, so the
        // scheduled pass reads the new text.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
