/*
 * Connects an AuthViewModel to the main activity layout. Its selected-tab flow drives the view
 * pager, its app-bar flow animates the app bar, and its supported-device flow shows or hides the
 * menu button. Each of the three StateFlows is registered under a local field id, and a change
 * marks its own dirty bit through onFieldChange; replacing the view model or a full rebind marks
 * every branch. Page changes from the pager flow back into selectedTab through pageCallback, so
 * tab state moves in both directions.
 */
package app.databinding;

import android.transition.TransitionInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.authentication.AuthViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import no.skandiabanken.R;
import se.ingenuity.databinding.adapter.ViewPager2BindingAdapter;

public class MainActivityBinding2 extends MainActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 to 11 of the 12-entry bindings array are views found by their IDs.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.coordinator_layout, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.nav_container, 7);
    sViewsWithIds.put(R.id.app_code_button, 8);
    sViewsWithIds.put(R.id.slide_container, 9);
    sViewsWithIds.put(R.id.post_auth_web_view, 10);
    sViewsWithIds.put(R.id.drawer, 11);
  }


  // writes the pager's current page back into the view model
  private InverseBindingListener pageCallback  = new InverseBindingListener(){
        @Override
        public void onChange(){
            // Does nothing when no view model or no selectedTab flow is set. Writing back an equal
            // index causes no new emission, since a StateFlow does not emit when its value is
            // unchanged.
            int index = MainActivityBinding2.this.viewPager.getCurrentItem();
            AuthViewModel vm = MainActivityBinding2.this.mAuthViewModel;
            if(vm != null){
                MutableStateFlow<Integer> selectedTab = vm.getSelectedTab();
                if(selectedTab != null){
                    selectedTab.setValue(index);
                }
            }
        }
    };
  /**
   * Bits: 0x1 selected tab, 0x2 app bar visibility, 0x4 device support, 0x8 view model replaced,
   * 0x10 full rebind. Starting at -1 sets every bit, so the first pass runs all branches.
   */
  private long dirtyFlags = -1;
  /**
   * Binding for the included toolbar layout in slot 4; stays null when that slot holds no view.
   */
  private final FrameLayoutBinding toolbarBinding;

  public MainActivityBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MainActivityBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields: ids 0, 1 and 2 are the selected-tab, app-bar and supported-device flows
    // registered in executeBindings.
    super(bindingComponent, root, 3
      , (MaterialButton) bindings[8], (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[5]
      , (FrameLayout) bindings[11], (DrawerLayout) bindings[0], (MaterialButton) bindings[2]
      , (ViewPager2) bindings[3], (LinearLayoutCompat) bindings[7], (WebView) bindings[10]
      , (LinearLayout) bindings[9], (Toolbar) bindings[6]);
    this.appBar.setTag(null);
    this.drawer.setTag(null);
    this.menuButton.setTag(null);
    this.viewPager.setTag(null);
    Object temp;
    temp = bindings[4];
    this.toolbarBinding = (temp) != null ? FrameLayoutBinding.bind((View) temp) : null;
    setRootTag(root);
    // rebind dependencies
    this.invalidateAll();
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
      // 0x10 is part of every mask in executeBindings, so a full rebind re-reads all three flows
      // and installs the pager listener.
      dirtyFlags = 0x10L;
    }
    this.requestRebind();
  }
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // A true result tells the base class a rebind is needed; unknown ids return false.
    switch(localFieldId) {
        case 0 :
            return onPageChanged((MutableStateFlow<Integer>) object, fieldId);
        case 1 :
            return onSelectionChanged((StateFlow<Boolean>) object, fieldId);
        case 2 :
            return onSupportedDeviceChanged((MutableStateFlow<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onPageChanged(MutableStateFlow<Integer> Field, int fieldId) {
    // Only fieldId 0 counts as a change; the two handlers below follow the same rule.
    if(fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onSelectionChanged(StateFlow<Boolean> Field, int fieldId) {
    if(fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onSupportedDeviceChanged(MutableStateFlow<Boolean> supportedDevice, int fieldId) {
    if(fieldId == 0) {
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 17 is accepted; others return false.
      if(17 == variableId) {
          setAuthViewModel(((AuthViewModel) variable));
      } else {
          variableSet = false;
      }
    return variableSet;
  }
  @Override
  public void setAuthViewModel(AuthViewModel viewModel) {
      this.mAuthViewModel = viewModel;
      synchronized(this) {
          // Bit 0x8 alone reaches all three flow branches but not the 0x10 pager setup.
          dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(17);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final AuthViewModel viewModel = mAuthViewModel;
    int selectedTabValue = 0;
    boolean appbarVisibleValue = false;
    boolean supportedDeviceValue = false;
    if ((dirtyFlags & 0x1fL) != 0) {

        // Mask 0x19 covers selected tab, replaced view model or full rebind. Example: a
        // selectedTab emission sets 0x1, so only this read and setCurrentItem run, and the app bar
        // and menu button are left as they are.
        if ((dirtyFlags & 0x19L) != 0) {
          MutableStateFlow<Integer> selectedTab = ((viewModel != null) ? viewModel.getSelectedTab() : null);
          // Re-registering under id 0 makes a new view model's flow replace the old one, so
          // emissions from a replaced view model no longer mark this binding dirty.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedTab);
          // safeUnbox turns a missing view model, flow or value into 0 here, and into false in the
          // two reads below.
          selectedTabValue = ViewDataBinding.safeUnbox((selectedTab != null) ? selectedTab.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
          StateFlow<Boolean> appbarVisible = ((viewModel != null) ? viewModel.getShowAppbar() : null);
          ViewDataBindingKtx.updateStateFlowRegistration(this, 1, appbarVisible);
          appbarVisibleValue = ViewDataBinding.safeUnbox((appbarVisible != null) ? appbarVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
          MutableStateFlow<Boolean> supportedDevice = ((viewModel != null) ? viewModel.getSupportedDevice() : null);
          ViewDataBindingKtx.updateStateFlowRegistration(this, 2, supportedDevice);
          supportedDeviceValue = ViewDataBinding.safeUnbox((supportedDevice != null) ? supportedDevice.getValue() : null);
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // A fresh change-bounds transition is inflated from resources on each app-bar update.
        ViewExtensionsKt.animateVisibility(this.appBar, appbarVisibleValue, TransitionInflater.from(getRoot().getContext()).inflateTransition(R.transition.change_bounds));
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        ViewExtensionsKt.setVisible(this.menuButton, supportedDeviceValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // A null view model selects page 0.
        this.viewPager.setCurrentItem(selectedTabValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Swiping is turned off, so the page changes only through selectedTab.
        this.viewPager.setUserInputEnabled(false);
        // Installed only under 0x10, not on every flow change.
        ViewPager2BindingAdapter.setPageChangeListeners(this.viewPager, null, pageCallback, null, null, null);
    }
  }
}
