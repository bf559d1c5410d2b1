/*
 * Binds a clickable row to an AccountHeaderAction, showing the action's icon and text and using
 * that text as the row's content description. A single ClickHandler2 built with source id 1
 * forwards row clicks to onClick, which calls click() on whatever view model is set at that
 * moment. Setting the view model marks bit 1 and requests a rebind. The listener is attached only
 * on a full rebind, because it never changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler2;
import zendaza.no.melretix.modern.viewcomponents.AccountHeaderAction;
import no.skandiabanken.R;

public class CircleBinding extends IconViewBinding implements ClickHandler2.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The circle image is found by id in slot 3 and passed to the base class; no expression
        // binds it.
        sViewsWithIds.put(R.id.circle, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    private final android.widget.TextView labelText;
    // pending change flags; -1 marks everything dirty before the first binding
    private long dirtyBits = -1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public CircleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.rightIcon.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.labelText = (android.widget.TextView) bindings[2];
        this.labelText.setTag(null);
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
                // Bit 1 means the view model changed and bit 2 a full rebind. Both fall in mask
                // 0x3, while only bit 2 reattaches the listener.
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
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((AccountHeaderAction) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountHeaderAction ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyBits |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The view model is read when the click happens, so clicks after setViewModel reach the new
     * model without waiting for a rebind. With no model set, the click is dropped.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AccountHeaderAction viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.click();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        int viewModelGetIcon = 0;
        java.lang.String viewModelGetText = null;
        zendaza.no.melretix.modern.viewcomponents.AccountHeaderAction viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelIconViewModelGetIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelGetIcon = viewModel.getIcon();
                    // read viewModel.getText()
                    viewModelGetText = viewModel.getText();
                }


                // read root.getContext.getDrawable(viewModel.icon)
                if (viewModelGetIcon != 0) {
                    viewModelIconViewModelGetIcon = getRoot().getContext().getDrawable(viewModelGetIcon);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, viewModelIconViewModelGetIcon);
            TextViewBindingAdapter.setText(this.labelText, viewModelGetText);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                 // The plain text, not a formatted string, becomes the content description.
                 this.rootContainer.setContentDescription(viewModelGetText);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootContainer.setOnClickListener(clickListener);
        }
    }
}
