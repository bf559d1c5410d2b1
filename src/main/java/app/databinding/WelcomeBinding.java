/*
 * Fills the three included list_item_welcome rows of the welcome bottom sheet with fixed strings
 * and icons from resources; there are no variables. Each row is a nested TitleIconBinding.
 * invalidateAll sets bit 0x8 and invalidates all three rows. On bit 0x8, executeBindings sets each
 * row's title, icon and subtitle, and it then always runs the three nested bindings. A change
 * reported by a row arrives through onFieldChange and sets that row's own bit. That bit makes
 * hasPendingBindings true but does not make executeBindings reload the resources.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import no.skandiabanken.R;

public class WelcomeBinding extends BottomSheetWelcomeBinding  {
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static SparseIntArray sViewsWithIds;
    static{
        // Seven slots: 0 is the root, 1 to 3 are the three included rows, and 4 to 6 are the views
        // looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // All three includes use the same list_item_welcome layout and sit directly under the root
        // at slot 0.
        sIncludes.setIncludes(0, new String[] {"list_item_welcome", "list_item_welcome", "list_item_welcome"}, new int[] {1, 2, 3}, new int[] {R.layout.list_item_welcome, R.layout.list_item_welcome, R.layout.list_item_welcome});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drag_handle, 4);
        sViewsWithIds.put(R.id.welcome_title, 5);
        sViewsWithIds.put(R.id.close, 6);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;
    public WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 7,sIncludes, sViewsWithIds));
    }
    /**
     * Only field id 0 marks the row dirty; any other field id returns false.
     */
    private boolean onChangeItem2(TitleIconBinding item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Row 2 owns bit 0x2; rows 1 and 3 use 0x1 and 0x4.
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeItem3(TitleIconBinding item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeItem1(TitleIconBinding item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any one row makes the whole sheet pending, and the checks stop at the
        // first hit.
        if (welcomeItem1.hasPendingBindings()) {
            return true;
        }
        if (welcomeItem2.hasPendingBindings()) {
            return true;
        }
        if (welcomeItem3.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the row bits 0x1, 0x2 and 0x4; only 0x8 triggers the
                // resource loading in executeBindings.
                mDirtyFlags = 0x8L;
        }
        welcomeItem1.invalidateAll();
        welcomeItem2.invalidateAll();
        welcomeItem3.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 match the three rows in order, which agrees with the count of 3
        // passed to the superclass constructor.
        switch (localFieldId) {
            case 0 :
            return onChangeItem1((TitleIconBinding) object, fieldId);
            case 1 :
            return onChangeItem2((TitleIconBinding) object, fieldId);
            case 2 :
            return onChangeItem3((TitleIconBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        welcomeItem1.setLifecycleOwner(lifecycleOwner);
        welcomeItem2.setLifecycleOwner(lifecycleOwner);
        welcomeItem3.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Stores nothing and returns true for any id.
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable welcomeItem1VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcFlash = null;
        String rootGetResourcesGetStringIdWelcomeBody1 = null;
        Drawable welcomeItem2VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcHeart = null;
        Drawable welcomeItem3VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcParty = null;
        String rootGetResourcesGetStringIdWelcomeBody2 = null;
        String rootGetResourcesGetStringIdWelcomeBody3 = null;
        // Example: right after invalidateAll the snapshot is 0x8, so all three rows get their
        // title, icon and subtitle. A later snapshot holding only 0x1 skips this block and just
        // runs the nested bindings.
        if ((dirtyFlags & 0x8L) != 0) {
            {
                rootGetResourcesGetStringIdWelcomeBody1 = getRoot().getResources().getString(R.string.welcome_body_1);
            }
            {
                // AppCompatResources resolves the icon against the root's context.
                welcomeItem1VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcFlash =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_flash);
            }
            this.welcomeItem1.setTitle(rootGetResourcesGetStringIdWelcomeBody1);
            this.welcomeItem1.setIcon(welcomeItem1VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcFlash);
            this.welcomeItem1.setSubtitle(getRoot().getResources().getString(R.string.welcome_subtitle_1));
            {
                rootGetResourcesGetStringIdWelcomeBody2 = getRoot().getResources().getString(R.string.welcome_body_2);
            }
            {
                welcomeItem2VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcHeart =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_heart);
            }
            this.welcomeItem2.setTitle(rootGetResourcesGetStringIdWelcomeBody2);
            this.welcomeItem2.setIcon(welcomeItem2VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcHeart);
            this.welcomeItem2.setSubtitle(getRoot().getResources().getString(R.string.welcome_subtitle_2));
            {
                rootGetResourcesGetStringIdWelcomeBody3 = getRoot().getResources().getString(R.string.welcome_body_3);
            }
            {
                welcomeItem3VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcParty =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_party);
            }
            this.welcomeItem3.setTitle(rootGetResourcesGetStringIdWelcomeBody3);
            this.welcomeItem3.setIcon(welcomeItem3VImageAppUiBindingsViewExtensionsKt0setIconGetRootGetContext0R2DrawableIcParty);
            this.welcomeItem3.setSubtitle(getRoot().getResources().getString(R.string.welcome_subtitle_3));
        }
        // The nested rows run after their titles and icons are set, so each one flushes the values
        // just assigned.
        ViewDataBinding.executeBindingsOn(welcomeItem1);
        ViewDataBinding.executeBindingsOn(welcomeItem2);
        ViewDataBinding.executeBindingsOn(welcomeItem3);
    }
    private WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one for each row. Slot 6 is the button,
        // slot 4 is the drag handle that becomes the divider field, and slot 5 is the title.
        super(bindingComponent, root, 3
            , (Button) bindings[6]
            , (View) bindings[4]
            , (TitleIconBinding) bindings[1]
            , (TitleIconBinding) bindings[2]
            , (TitleIconBinding) bindings[3]
            , (TextView) bindings[5]
            );
        final Object[] bindingsLocal = (Object[])bindings;
        // Each included row is registered as contained in this binding before the first
        // invalidateAll.
        this.setContainedBinding(welcomeItem1);
        this.setContainedBinding(welcomeItem2);
        this.root = (ConstraintLayout) bindingsLocal[0];
        this.root.setTag(null);
        this.setContainedBinding(welcomeItem3);
        this.setRootTag(root);
        invalidateAll();
    }
}
