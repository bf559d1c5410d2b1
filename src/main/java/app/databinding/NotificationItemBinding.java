/*
 * Data binding for a notification row: it maps the root, an image (index 1, passed to the
 * superclass) and a text view (index 2), and fills them from a NotificationListItem and a click
 * listener. setItem and setClickListener each set one dirty bit and request a rebind;
 * executeBindings copies and clears the bits, then refreshes the image, text and root content
 * description when the item changed, and the root click listener when the listener changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import zendaza.no.melretix.modern.viewcomponents.NotificationListItem;

@SuppressWarnings("unchecked")
public class NotificationItemBinding extends LogoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView notificationText;

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationText = (TextView) bindings[2];
        this.notificationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit and is part of both masks in executeBindings; 0x1
            // marks the item and 0x2 the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids are the generated binding ids of this layout.
        boolean variableSet = true;
        // Id 11 sets the item and 12 the click listener; any other id returns false.
        if (11 == variableId) {
            setItem((NotificationListItem) variable);
        }
        else if (12 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable NotificationListItem item) {
        this.viewModel = item;
        synchronized(this) {
            // Matched by mask 0x5, so a new item redraws image, text and description but leaves
            // the click listener alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized(this) {
            // Matched only by mask 0x6; a pass with flags 0x2 reassigns the root click listener
            // and skips the item views.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock so changes made during the pass are kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationListItem viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelGetDrawableAndroidDrawableLogoBankin = null;
        java.lang.CharSequence viewModelText = null;
        View.OnClickListener clickHandler = this.clickHandler;
        int viewModelIcon = 0;
        java.lang.CharSequence androidStringNotification_accessibilityViewModelText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves icon 0 and text null.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }


                // read viewModel.icon
                viewModelGetDrawableAndroidDrawableLogoBankin = viewModelIcon != 0 ? (getRoot().getContext()).getDrawable(viewModelIcon) : null;

                // read @string/notification_accessibility
                androidStringNotification_accessibilityViewModelText = (rootLayout.getResources()).getString(R.string.notification_accessibility, viewModelText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.image, viewModelGetDrawableAndroidDrawableLogoBankin);
            TextViewBindingAdapter.setText(this.notificationText, viewModelText);
            // Only applied when the build SDK is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                rootLayout.setContentDescription(androidStringNotification_accessibilityViewModelText);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
    }
    // Pending-change bits, all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}
