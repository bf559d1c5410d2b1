/*
 * Binds a favourites panel with a close button to a FavouritesViewModel. The only expressions turn
 * on nested scrolling for the root container and attach one click listener, which calls dismiss()
 * on the model current at click time. Both are applied only on a full rebind, so setting the view
 * model marks a bit that executeBindings never tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler2;
import zendaza.no.melretix.modern.viewcomponents.FavouritesViewModel;
import no.skandiabanken.R;

public class FavouritesBinding extends TitleViewBinding implements ClickHandler2.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title text is found by id in slot 2 and passed to the base class.
        sViewsWithIds.put(R.id.favouritesTitle, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    private final android.widget.ImageButton closeButton;
    // pending change flags; -1 marks everything dirty before the first binding
    private long dirtyBits = -1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public FavouritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavouritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.closeButton = (android.widget.ImageButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler2(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full rebind and the only bit executeBindings checks. Bit 1 from
                // setViewModel still makes hasPendingBindings true until the next pass clears it.
                dirtyBits = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setViewModel((FavouritesViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FavouritesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyBits |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Reading the field at click time is what lets setViewModel take effect without a rebind; with
     * no model set, the click is ignored.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        FavouritesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.dismiss();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Applied once per full rebind together with the listener, since neither depends on
            // the view model.
            ViewExtensionsKt.setNestedScrolling(this.rootContainer, true);
            this.closeButton.setOnClickListener(clickListener);
        }
    }
}
