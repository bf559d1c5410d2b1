/*
 * Binds a detailed cookie-consent screen to a CookieConsentDetailedViewModel. Three switches are
 * two-way bound to three MutableStateFlow<Boolean> consents: each flow's value checks its switch,
 * and an inverse listener writes the switch state back. A text flow controls the intro text and
 * its visibility. Three click targets forward to save, acceptAll and openSettings. Flow emissions
 * arrive through onFieldChange and set bits 0x1 to 0x8, setViewModel sets 0x10 and invalidateAll
 * sets 0x20; each mask in executeBindings combines one flow bit with 0x10 and 0x20.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler2;
import zendaza.no.melretix.modern.web.cookies.CookieConsentDetailedViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import no.skandiabanken.R;

public class CookieConsentDetailBinding extends CookieConsentDetailedBinding implements ClickHandler2.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views 8 to 13 are found by their ids; slots 0 to 7 are filled from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_group, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.intro_info, 10);
        sViewsWithIds.put(R.id.switch_techincal, 11);
        sViewsWithIds.put(R.id.more_info_1, 12);
        sViewsWithIds.put(R.id.more_info_2, 13);
    }
    private final NestedScrollView scrollView;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() overwrites it with
     * 0x20.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback0;

    public CookieConsentDetailBinding(DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CookieConsentDetailBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // A local field count of 4 provides four observation slots, 0 to 3, used for the
        // functional, marketing and statistical consent flows and the last-saved text flow.
        super(bindingComponent, root, 4
                , (Button) bindings[6]
                , (Button) bindings[5]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (SwitchMaterial) bindings[2]
                , (SwitchMaterial) bindings[4]
                , (SwitchMaterial) bindings[3]
                , (SwitchMaterial) bindings[11]
                , (TextView) bindings[9]
            );
        this.acceptAllButton.setTag(null);
        this.saveButton.setTag(null);
        this.rootContainer.setTag(null);
        this.introText.setTag(null);
        // The scroll view in slot 0 is the root of the layout and is held here rather than by the
        // superclass.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler2(this, 2);
        mCallback2 = new ClickHandler2(this, 3);
        mCallback0 = new ClickHandler2(this, 1);
        // Callback ids: 1 goes to saveButton (save), 2 to acceptAllButton (acceptAll) and 3 to
        // rootContainer (openSettings), and onClick switches on these ids; mCallback1, for
        // example, carries id 2.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a flow emission that arrives during
        // this pass re-marks its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLastSavedTextGetValueIsNotNull = false;
        boolean item2 = false;
        boolean item1 = false;
        boolean item3 = false;
        CharSequence viewModelLastSavedTextGetValue = null;
        MutableStateFlow<CharSequence> viewModelLastSavedText = null;
        MutableStateFlow<Boolean> viewModelStatisticalConsent = null;
        CookieConsentDetailedViewModel viewModel = this.viewModel;
        MutableStateFlow<Boolean> viewModelFunctionalConsent = null;
        MutableStateFlow<Boolean> viewModelMarketingConsent = null;

        // 0x3f matches any bit; each inner block then checks its own flow bit together with 0x10
        // (new view model) and 0x20 (full rebind).
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is functionalConsent (0x1), viewModel (0x10) and full rebind (0x20). Example:
            // setViewModel sets 0x10, 0x10 & 0x31 is non-zero, and the same holds for the other
            // three masks, so all four blocks re-read from the new view model.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.getFunctionalConsent()
                    viewModelFunctionalConsent = viewModel != null ? viewModel.getFunctionalConsent() : null;
                    // Points observation slot 0 at this flow, so each of its emissions comes back
                    // through onFieldChange with localFieldId 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelFunctionalConsent);

                    // safeUnbox turns a missing view model, flow or value into false, so the
                    // switch shows as unchecked.
                    item1 = ViewDataBinding.safeUnbox(viewModelFunctionalConsent != null ? viewModelFunctionalConsent.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.getMarketingConsent()
                    viewModelMarketingConsent = viewModel != null ? viewModel.getMarketingConsent() : null;
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelMarketingConsent);

                    item2 = ViewDataBinding.safeUnbox(viewModelMarketingConsent != null ? viewModelMarketingConsent.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.getStatisticalConsent()
                    viewModelStatisticalConsent = viewModel != null ? viewModel.getStatisticalConsent() : null;
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelStatisticalConsent);

                    item3 = ViewDataBinding.safeUnbox(viewModelStatisticalConsent != null ? viewModelStatisticalConsent.getValue() : null);
            }
            // 0x38 is lastSavedText (0x8), viewModel (0x10) and full rebind (0x20).
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.getLastSavedText()
                    viewModelLastSavedText = viewModel != null ? viewModel.getLastSavedText() : null;
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelLastSavedText);

                    if (viewModelLastSavedText != null) {
                        // read viewModel.getLastSavedText().getValue()
                        viewModelLastSavedTextGetValue = viewModelLastSavedText.getValue();
                    }

                    // read (viewModel.getLastSavedText().getValue()) != (null)
                    viewModelLastSavedTextGetValueIsNotNull = (viewModelLastSavedTextGetValue) != (null);
            }
        }
        // 0x20 is set only by invalidateAll, so click and inverse listeners are attached on full
        // rebinds only. They read this.viewModel when fired, so a view model set later still
        // receives them.
        if ((dirtyFlags & 0x20L) != 0) {
                this.acceptAllButton.setOnClickListener(mCallback1);
                this.saveButton.setOnClickListener(mCallback0);
                this.rootContainer.setOnClickListener(mCallback2);
                // The checked-change listener argument is null; the inverse listener writes the
                // switch state back into the matching flow.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchOne, null, techSwitchListener);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTwo, null, marketingSwitchListener);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchThree, null, emailSwitchListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                ViewExtensionsKt.setVisible(this.introText, viewModelLastSavedTextGetValueIsNotNull);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introText, viewModelLastSavedTextGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // setChecked leaves a switch alone when its state already matches, so a value the
                // switch itself wrote back does not lead to another write.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOne, item1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTwo, item2);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchThree, item3);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x20, which every mask contains, so the next pass reads
            // all four flows and attaches every listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setViewModel((CookieConsentDetailedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CookieConsentDetailedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 makes the next pass re-read and re-register all four flows, but it does not
            // re-attach listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration: 0 is functional, 1
        // marketing, 2 statistical and 3 the last-saved text. An unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0: {
                return onSwitchOneChanged((MutableStateFlow<Boolean>) object, fieldId);
            }
            case 1: {
                return onSwitchTwoChanged((MutableStateFlow<Boolean>) object, fieldId);
            }
            case 2: {
                return onSwitchThreeChanged((MutableStateFlow<Boolean>) object, fieldId);
            }
            case 3: {
                return onTextChanged((MutableStateFlow<CharSequence>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onSwitchOneChanged(MutableStateFlow<Boolean> ViewModelFunctionalConsent, int fieldId) {
        // Only fieldId 0 marks the bit; returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: the user flips switchTwo, marketingSwitchListener writes the new value into
     * marketingConsent, the flow emits to slot 1, this sets 0x2, and the next pass finds 0x2 &
     * 0x32 non-zero and calls setChecked on switchTwo with the value just written.
     */
    private boolean onSwitchTwoChanged(MutableStateFlow<Boolean> ViewModelMarketingConsent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchThreeChanged(MutableStateFlow<Boolean> ViewModelStatisticalConsent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(MutableStateFlow<CharSequence> ViewModelLastSavedText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each ClickHandler2 in the constructor; the clicked view is
        // not used.
        switch(sourceId) {
            case 1: {
                CookieConsentDetailedViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null view model turns the click into a no-op; the same holds for the other two
                // cases.
                if (viewModelJavaLangObjectNull) {
                    viewModel.save();
                }
                break;
            }
            case 2: {
                CookieConsentDetailedViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.acceptAll();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                CookieConsentDetailedViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSettings();
                }
                break;
            }
        }
    }
    /**
     * Attached to switchThree; copies its checked state into viewModel.getStatisticalConsent().
     */
    private final InverseBindingListener emailSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getStatisticalConsent().getValue()
            //         is viewModelStatisticalConsent.setValue((boolean) callbackArg)
            boolean callbackArg = switchThree.isChecked();
            MutableStateFlow<Boolean> viewModelStatisticalConsent = null;
            CookieConsentDetailedViewModel viewModel = CookieConsentDetailBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.getStatisticalConsent()
                viewModelStatisticalConsent = viewModel.getStatisticalConsent();

                boolean viewModelStatisticalConsentJavaLangObjectNull = (viewModelStatisticalConsent) != (null);
                if (viewModelStatisticalConsentJavaLangObjectNull) {
                    viewModelStatisticalConsent.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Attached to switchTwo; copies its checked state into viewModel.getMarketingConsent().
     */
    private final InverseBindingListener marketingSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMarketingConsent().getValue()
            //         is viewModelMarketingConsent.setValue((boolean) callbackArg)
            boolean callbackArg = switchTwo.isChecked();
            MutableStateFlow<Boolean> viewModelMarketingConsent = null;
            CookieConsentDetailedViewModel viewModel = CookieConsentDetailBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.getMarketingConsent()
                viewModelMarketingConsent = viewModel.getMarketingConsent();

                boolean viewModelMarketingConsentJavaLangObjectNull = (viewModelMarketingConsent) != (null);
                if (viewModelMarketingConsentJavaLangObjectNull) {
                    viewModelMarketingConsent.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Attached to switchOne; copies its checked state into viewModel.getFunctionalConsent(). Like
     * the other two, this field is initialised before the constructor body runs, so it is set
     * before any pass.
     */
    private final InverseBindingListener techSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFunctionalConsent().getValue()
            //         is viewModelFunctionalConsent.setValue((boolean) callbackArg)
            boolean callbackArg = CookieConsentDetailBinding.this.switchOne.isChecked();
            MutableStateFlow<Boolean> viewModelFunctionalConsent = null;
            CookieConsentDetailedViewModel viewModel = CookieConsentDetailBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.getFunctionalConsent()
                viewModelFunctionalConsent = viewModel.getFunctionalConsent();

                boolean viewModelFunctionalConsentJavaLangObjectNull = (viewModelFunctionalConsent) != (null);
                if (viewModelFunctionalConsentJavaLangObjectNull) {
                    viewModelFunctionalConsent.setValue(callbackArg);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.functionalConsent
        flag 1 (0x2L): viewModel.marketingConsent
        flag 2 (0x4L): viewModel.statisticalConsent
        flag 3 (0x8L): viewModel.lastSavedText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
