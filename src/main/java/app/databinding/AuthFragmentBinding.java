/*
 * Keeps a ViewPager2 and a menu button in step with two StateFlows on AuthViewModel, and sends
 * pager page changes back into the selected-tab flow. Setting the model or a flow emission only
 * ORs a bit into mDirtyFlags under the object lock and asks for a rebind. executeBindings later
 * takes the flags, clears them, re-reads the model's flows, re-registers observation of each and
 * writes the views. Page changes travel the other way through pageChangeListener into selectedTab,
 * and an emission there may come back as bit 1 and set the pager again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.bindings.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;

import zendaza.no.melretix.modern.authentication.AuthViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import no.skandiabanken.R;

import se.ingenuity.databinding.adapter.ViewPager2BindingAdapter;

/**
 * Binding for the auth layout: a pager driven by the view model's selectedTab and a button shown
 * on a supported device. Bits: 1 selectedTab, 2 supportedDevice, 4 view model, 8 full
 * invalidation.
 */
public class AuthFragmentBinding extends MainActivityBinding {

    /**
     * No included layouts are declared for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to binding slots 4 to 10, filled in the static block.
     */
    private static final SparseIntArray VIEW_IDS;

    // Writes the page chosen in the pager back to the view model
    private InverseBindingListener pageChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The pager's current page is the value written; with no model or no selectedTab flow,
            // the change is dropped.
            int position = AuthFragmentBinding.this.viewPager.getCurrentItem();
            MutableStateFlow<Integer> selectedTab = null;
            AuthViewModel authViewModel = AuthFragmentBinding.this.mAuthViewModel;
            boolean authViewModelNotNull = false;
            if (authViewModel != null) {
                authViewModelNotNull = true;
            }
            if (authViewModelNotNull) {
                selectedTab = authViewModel.getSelectedTab();
                boolean selectedTabNotNull = false;
                if (selectedTab != null) {
                    selectedTabNotNull = true;
                }
                if (selectedTabNotNull) {
                    selectedTab.setValue(position);
                }
            }
        }
    };
    /**
     * The constructor seeds this with -1 so every bit is set, until invalidateAll narrows it to 8.
     */
    private long mDirtyFlags;
    /**
     * Stays null when no view was mapped into slot 3.
     */
    private final FrameLayoutBinding navBinding;

    /**
     * Maps the 11 views under root into slots 0 to 10 and hands them to the private constructor.
     */
    public AuthFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                     ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS)
        );
    }

    /**
     * Watches the flow registered in slot 1, which is the view model's supportedDevice flow.
     */
    private boolean onChangeLoading(MutableStateFlow<Boolean> loading, int fieldId) {
        // Only field id 0 marks the bitmap dirty; any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedTab(MutableStateFlow<Integer> selectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits left for a rebind that has not run
            // yet.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than ORing it, because the full-invalidation bit already forces
            // every branch in executeBindings: 8 lies inside 13, 14 and 8.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is selectedTab and slot 1 is supportedDevice, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSelectedTab((MutableStateFlow<Integer>) object, fieldId);
            case 1:
                return onChangeLoading((MutableStateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17 is accepted; any other id returns false and leaves the binding
        // untouched.
        boolean bound = true;
        if (
                17 == variableId) {
            setAuthViewModel((AuthViewModel) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public void setAuthViewModel(AuthViewModel authViewModel) {
        // Stored before the dirty bit is set, so a rebind triggered by that bit reads the new
        // model.
        this.mAuthViewModel = authViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MutableStateFlow<Integer> selectedTab;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a flow that emits during this
            // method sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Defaults for branches that do not run are page 0 and a hidden button; safeUnbox likewise
        // turns a null flow value into 0 or false.
        int selectedIndex = 0;
        AuthViewModel authViewModel = this.mAuthViewModel;
        boolean supportedDeviceValue = false;
        // 15 covers all four bits. 13 means tab, model or full invalidation; 14 means device
        // support, model or full invalidation.
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 13L) != 0) {
                selectedTab = null;
                if (authViewModel != null) {
                    selectedTab = authViewModel.getSelectedTab();
                }
                // Moves slot 0's observer to the current flow; passing null drops observation,
                // e.g. after the model is cleared.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedTab);
                Integer tabIndex = selectedTab != null ? (Integer) selectedTab.getValue() : null;
                // A flow holding 2 gives page 2; a null value or a missing flow gives page 0.
                selectedIndex = safeUnbox(tabIndex);
            }
            if ((dirtyFlags & 14L) != 0) {
                MutableStateFlow<Boolean> supportedDeviceFlow = null;
                if (authViewModel != null) {
                    supportedDeviceFlow = authViewModel.getSupportedDevice();
                }
                // Slot 1 follows supportedDevice, so a change there sets bit 2 and reruns only
                // this branch and the visibility write.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, supportedDeviceFlow);

                Boolean supportedDeviceInput= null;
                if (supportedDeviceFlow != null) {
                    supportedDeviceInput = supportedDeviceFlow.getValue();
                }
                if (safeUnbox(supportedDeviceInput)) {
                    supportedDeviceValue = true;
                }
            }
        }
        // Trace: supportedDevice emits true, so the bits are 2; masks 15 and 14 match and 13 does
        // not, so the button becomes visible and the pager is left alone.
        if ((dirtyFlags & 14L) != 0) {
            ViewExtensionsKt.setVisible(this.menuButton, supportedDeviceValue);
        }
        if ((dirtyFlags & 13L) != 0) {
            // Trace: selectedTab emits 3, so the bits are 1; masks 15 and 13 match and 14 does
            // not, so only the pager moves to page 3.
            this.viewPager.setCurrentItem(selectedIndex);
        }
        // Runs only on full invalidation, so swiping is turned off and the listener is attached
        // once per invalidateAll, not on every rebind.
        if ((dirtyFlags & 8L) != 0) {
            this.viewPager.setUserInputEnabled(false);

            ViewPager2BindingAdapter.setPageChangeListeners(
                    this.viewPager,
                    null,
                    this.pageChangeListener,
                    null,
                    null,
                    null
            );
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        INCLUDES = includes;

        // mapBindings looks up these ids; each number is the bindings array index that the
        // constructor casts.
        SparseIntArray views = new SparseIntArray();
        VIEW_IDS = views;
        views.put(R.id.coordinator_layout, 4);
        views.put(R.id.toolbar, 5);
        views.put(R.id.nav_container, 6);
        views.put(R.id.app_code_button, 7);
        views.put(R.id.slide_container, 8);
        views.put(R.id.post_auth_web_view, 9);
        views.put(R.id.drawer, 10);
    }

    private AuthFragmentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two observed fields. Slot 7 is the app code button; slot 1 is the button toggled by
        // device support.
        super(bindingComponent, root, 2,
                     (MaterialButton) bindings[7], null,
                     (CoordinatorLayout) bindings[4], (FrameLayout) bindings[10],
                     (DrawerLayout) bindings[0], (MaterialButton) bindings[1],
                     (ViewPager2) bindings[2], (LinearLayoutCompat) bindings[6],
                     (WebView) bindings[9], (LinearLayout) bindings[8],
                     (Toolbar) bindings[5]
        );
        // The -1 seed is overwritten by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        // Clears the tags the binding layout placed on the bound views once they have been mapped.
        this.loginButton.setTag(null);
        this.menuButton.setTag(null);
        this.viewPager.setTag(null);
        Object binding = bindings[3];
        FrameLayoutBinding toolbarBinding = null;
        // Slot 3 is bound as a nested FrameLayoutBinding only when a view was mapped there.
        if (binding != null) {
            FrameLayoutBinding viewBinding = FrameLayoutBinding.bind((View) binding);
            toolbarBinding = viewBinding;
        }
        this.navBinding = toolbarBinding;
        setRootTag(root);
        // Schedules the first full bind, so the pager and the button get values before any model
        // is set.
        invalidateAll();
    }
}
