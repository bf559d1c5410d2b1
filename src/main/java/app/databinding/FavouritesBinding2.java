/*
 * Binds a title row with a favourites ImageButton inside a ConstraintLayout and forwards button
 * clicks to a FeedFilterItem view model. The constructors map three views, keep the title TextView
 * in the superclass, create one click callback and call invalidateAll. The full pass then turns on
 * nested scrolling for the container and attaches the callback. setViewModel stores the model and
 * requests a rebind. onClick reads the model at click time, so a model set later is used without
 * reattaching the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler2;
import zendaza.no.melretix.modern.viewcomponents.FeedFilterItem;

public class FavouritesBinding2 extends TitleBinding implements ClickHandler2.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title has no binding tag, so it is found by its plain id and placed in slot 2 of the
        // bindings array that the superclass constructor receives.
        sViewsWithIds.put(no.skandiabanken.R.id.favouritesTitle, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.widget.ImageButton favouritesButton;
    // listeners
    private final android.view.View.OnClickListener callback;

    // Dirty Flag
    private  long mDirtyFlags = -1L;


    public FavouritesBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root container and 1 is the favourites button, both found by their
        // binding tags, and 2 is the title matched through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavouritesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title TextView in slot 2 is passed up to TitleBinding, which owns that field.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]);

        // initialize views and other fields
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.favouritesButton = (android.widget.ImageButton) bindings[1];
        this.favouritesButton.setTag(null);

        // store root and check rebind/invalidate expressions
        setRootTag(root);
        // Source id 1 is what ClickHandler2 passes back to onClick; this binding has only that one
        // callback.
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation, the only state that makes executeBindings set up
            // scrolling and the click listener.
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
        // Only variable id 11 is accepted, cast to FeedFilterItem; any other id returns false so
        // the caller knows the variable was not set.
        if (11 == variableId) {
            setViewModel((FeedFilterItem) variable);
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
        // bit 0x2 is only set by invalidateAll
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.setNestedScrolling(this.container, true);
            // The listener is attached once per full invalidation and not on model changes,
            // because the callback looks up the model itself when clicked.
            this.favouritesButton.setOnClickListener(callback);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        FeedFilterItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives while no model is set is ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

    public void setViewModel(FeedFilterItem ViewModel) {
        // The model is assigned before the dirty bit is set and the rebind is requested, so a
        // click on the UI thread already sees the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
