/*
 * Data binding for an account row: it maps six views, including an included account_icon layout at
 * index 5, and fills them from an AccountListItem plus a click listener and a touch listener. Each
 * setter stores its value, sets one dirty bit and requests a rebind; executeBindings then
 * snapshots and clears the bits under the lock and updates only the views whose mask matches. The
 * included binding is kept in step: invalidation, pending checks and the lifecycle owner are
 * forwarded to it, and its own pass runs at the end of each pass here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import zendaza.no.melretix.modern.viewcomponents.AccountListItem;

import no.skandiabanken.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import androidx.appcompat.content.res.AppCompatResources;

@SuppressWarnings("unchecked")
public class AccountItemBinding2 extends ButtonBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root (index 0) includes account_icon, whose binding is placed at index 5 of the
        // mapped array.
        sIncludes.setIncludes(0, new String[]{"account_icon"}, new int[]{5}, new int[]{R.layout.account_icon});
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public AccountItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccountItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding at bindings[5], seen as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[4]
            , (IconPairBinding) bindings[5]
            , (TextView) bindings[2]
            );
        this.title.setTag(null);
        this.back.setTag(null);
        this.close.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.actionBar);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the invalidate-all bit and every mask in executeBindings includes it, so all
            // views are rebound. The other bits: 0x1 included binding changed, 0x2 touch listener,
            // 0x4 view model, 0x8 click listener.
            dirtyFlags = 0x10L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }
    private boolean onChangeAccountIcon(IconPairBinding AccountIcon, int fieldId) {
        // Only a whole-object change (field id 0) is acted on; it sets 0x1, which no mask in
        // executeBindings tests.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids are the generated binding ids of this layout.
        boolean variableSet = true;
        // Ids 6, 11 and 3 select the touch listener, view model and click listener; any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        }
        else if (11 == variableId) {
            setViewModel((AccountListItem) variable);
        }
        else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized(this) {
            // Bit 0x8 is matched only by mask 0x18, so with just this bit set a pass reassigns
            // back's click listener and nothing else.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTouchListener(@Nullable View.OnTouchListener touchListener) {
        this.touchHandler = touchListener;
        synchronized(this) {
            // Bit 0x2 is matched only by mask 0x12, which sets close's touch listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AccountListItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is matched by mask 0x14, so a new view model rebinds both texts, back's
            // drawable and description, close's visibility and the included binding's item.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountIcon((IconPairBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so bits set by setters during the pass
            // are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnTouchListener touchHandler = this.touchHandler;
        java.lang.CharSequence androidXDatabindingViewDataBindingSafeUnboxViewModelName = null;
        AccountListItem viewModel = this.viewModel;
        android.graphics.drawable.Drawable accountItemBackAndroidDrawableAddCardAndroidDrawableRemoveCard = null;
        boolean viewModelFavourite = false;
        View.OnClickListener clickHandler = this.clickHandler;
        java.lang.String accountItemBackAndroidStringEdit_accounts_remove_favouriteAndroidStringEdit_accounts_add_favourite = null;
        java.lang.CharSequence viewModelName = null;

        if ((dirtyFlags & 0x14L) != 0) {
                // With a null view model every value keeps its default: texts null and favourite
                // false.
                if (viewModel != null) {
                    // read viewModel.favourite
                    viewModelFavourite = viewModel.isFavourite();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.accountNumberFormatted
                    androidXDatabindingViewDataBindingSafeUnboxViewModelName = viewModel.getAccountNumberFormatted();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelFavourite) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read viewModel.favourite ? @drawable/ic_remove_card : @drawable/ic_add_card
                accountItemBackAndroidDrawableAddCardAndroidDrawableRemoveCard = AppCompatResources.getDrawable(back.getContext(), viewModelFavourite ? R.drawable.ic_remove_card : R.drawable.ic_add_card);
                // read back.getResources()
                accountItemBackAndroidStringEdit_accounts_remove_favouriteAndroidStringEdit_accounts_add_favourite = (back.getResources()).getString(viewModelFavourite ? R.string.edit_accounts_remove_favourite : R.string.edit_accounts_add_favourite);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // title receives the formatted account number and subtitle the name; close is visible
            // only for favourites.
            TextViewBindingAdapter.setText(this.title, androidXDatabindingViewDataBindingSafeUnboxViewModelName);
            ImageViewBindingAdapter.setImageDrawable(this.back, accountItemBackAndroidDrawableAddCardAndroidDrawableRemoveCard);
            ViewExtensionsKt.setVisible(this.close, viewModelFavourite);
            this.actionBar.setItem(viewModel);
            TextViewBindingAdapter.setText(this.subtitle, viewModelName);
            // The content description is set only when the build SDK is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                back.setContentDescription(accountItemBackAndroidStringEdit_accounts_remove_favouriteAndroidStringEdit_accounts_add_favourite);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.back.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.close.setOnTouchListener(touchHandler);
        }
        // The included binding's pending pass runs after this one on every pass, whatever bits
        // were set.
        ViewDataBinding.executeBindingsOn(this.actionBar);
    }
    // Pending-change bits, all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}
