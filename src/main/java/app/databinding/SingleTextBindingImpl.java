/*
 * Binds the text of a CaptionComponent to a single TextView that is also the layout root.
 * setTextState marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes and clears
 * both under the lock, sets the text for either bit, and turns on nested scrolling only on a full
 * invalidate. Nothing is observed, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.viewcomponents.CaptionComponent;

public class SingleTextBindingImpl extends SingleTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root TextView is found by its binding tag and no view is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object flowObj, int flowField) {
        return false;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setTextState((CaptionComponent) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextState(CaptionComponent TextState) {
        this.mTextState = TextState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptionComponent textState = this.mTextState;

        CharSequence textStateGetText = null;

        // setTextState alone leaves the flags at 0x1, so the text is read and set while the 0x2
        // nested-scrolling step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null state leaves the text null, which empties the view.
            if (textState != null) {
                // read textState.getText
                textStateGetText = textState.getText();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Done once per full invalidate, since it does not depend on the state.
                ViewExtensionsKt.setNestedScrolling(this.textView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textStateGetText);
        }
    }
}
