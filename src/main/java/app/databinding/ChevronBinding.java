/*
 * Binds a clickable row to a NotificationListItem and a click listener. The item's icon resource
 * becomes the image drawable, and its text becomes the title. The same text, formatted into an
 * accessibility string, becomes the row's content description. Setting the item or the listener
 * sets a dirty bit and requests a rebind, and executeBindings clears the bits and updates only the
 * views tied to them. No observable fields are tracked, so changes inside the item show only after
 * setViewModel is called again.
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
import zendaza.no.melretix.modern.viewcomponents.NotificationListItem;
import no.skandiabanken.R;

public class ChevronBinding extends IconButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The chevron image is found by id in slot 3 and passed to the base class; no expression
        // binds it.
        sViewsWithIds.put(R.id.chevron, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    private final android.widget.TextView titleText;
    // pending change flags; -1 marks everything dirty before the first binding
    private long dirtyBits = -1;

    public ChevronBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChevronBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.helpIcon.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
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
                // Bit 1 is the view model, 2 the click listener and 4 a full rebind; bit 4 is in
                // both masks that executeBindings tests.
                dirtyBits = 4L;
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
        // Any other variable id returns false, so the caller knows this layout does not declare
        // it.
        if (11 == variableId) {
            setViewModel((NotificationListItem) value);
        }
        else if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NotificationListItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyBits |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyBits |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        int viewModelGetIcon = 0;
        zendaza.no.melretix.modern.viewcomponents.NotificationListItem viewModel = this.viewModel;
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.content.res.Resources rootContainerResources = null;
        java.lang.CharSequence viewModelGetText = null;
        java.lang.String rootContainerResourcesViewModelGetText = null;
        android.graphics.drawable.Drawable viewModelIconViewModelGetIcon = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the icon id keeps its default 0 and the text stays null.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelGetIcon = viewModel.getIcon();
                    // read viewModel.getText()
                    viewModelGetText = viewModel.getText();
                }


                // read root.getContext.getDrawable(viewModel.icon)
                viewModelIconViewModelGetIcon = getRoot().getContext().getDrawable(viewModelGetIcon);

                // read rootContainer.getResources
                rootContainerResources = rootContainer.getResources();


                // read rootContainer.getResources.getString(R.string.notification_accessibility, viewModel.getText)
                rootContainerResourcesViewModelGetText = rootContainerResources.getString(R.string.notification_accessibility, viewModelGetText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.helpIcon, viewModelIconViewModelGetIcon);
            TextViewBindingAdapter.setText(this.titleText, viewModelGetText);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                 this.rootContainer.setContentDescription(rootContainerResourcesViewModelGetText);
            }
        }
        // Mask 0x6 reattaches the listener after setClickListener or a full rebind, but not when
        // only the item changes; a null listener is passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootContainer.setOnClickListener(clickListener);
        }
    }
}
