/*
 * Binds a cookie consent banner to a CookieConsentViewModel. Three click handlers call acceptAll,
 * detailedChoice or readMore on the model. The body text shows the model's lastConsentText
 * StateFlow and is hidden when that value is null or empty. Setting the model or receiving a new
 * flow value sets a dirty bit and requests a rebind. executeBindings clears the bits under the
 * lock, re-registers the StateFlow, reads its current value and updates the text and its
 * visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler2;
import zendaza.no.melretix.modern.web.cookies.CookieConsentViewModel;

public class CookieConsentBinding extends CookieBannerBinding
        implements ClickHandler2.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views are found by id only to fill base-class fields; no expression binds
        // them.
        sViewsWithIds.put(no.skandiabanken.R.id.info_group, 5);
        sViewsWithIds.put(no.skandiabanken.R.id.title, 6);
        sViewsWithIds.put(no.skandiabanken.R.id.intro_info, 7);
        sViewsWithIds.put(no.skandiabanken.R.id.more_info_1, 8);
        sViewsWithIds.put(no.skandiabanken.R.id.more_info_2, 9);
    }

    // pending change flags; -1 marks everything dirty before the first binding
    private long dirtyBits = -1;
    @NonNull
    private final NestedScrollView scrollView;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener thirdClickListener;
    @NonNull
    private final android.view.View.OnClickListener secondClickListener;
    @NonNull
    private final android.view.View.OnClickListener firstClickListener;

    public CookieConsentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 4 are the tagged views whose tags are cleared below, and 5 to 9 the
        // id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CookieConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, holds the lastConsentText StateFlow.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.acceptButton.setTag(null);
        this.rejectButton.setTag(null);
        this.buttonsLayout.setTag(null);
        this.bodyText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        thirdClickListener = new ClickHandler2(this, 3);
        secondClickListener = new ClickHandler2(this, 2);
        firstClickListener = new ClickHandler2(this, 1);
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
                // Bit 1 is a new flow value, 2 a new model and 4 a full rebind. Bits 8 and 16 are
                // set inside executeBindings to record whether the value was null.
                dirtyBits = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((kotlinx.coroutines.flow.StateFlow<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; other ids return false.
        if (17 == variableId) {
            setModel((CookieConsentViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CookieConsentViewModel Model) {
        this.cookieConsentViewModel = Model;
        synchronized(this) {
            dirtyBits |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private boolean onTextChanged(kotlinx.coroutines.flow.StateFlow<String> LastConsentText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only fieldId 0 counts as a value change; any other id is ignored and returns
                    // false.
                    dirtyBits |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        CookieConsentViewModel model = cookieConsentViewModel;



        // Source 1, on acceptButton, calls acceptAll; 2, on rejectButton, calls detailedChoice;
        // and 3, on buttonsLayout, calls readMore. Each case reads the model at click time and
        // does nothing when none is set.
        switch(sourceId) {
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.acceptAll();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.detailedChoice();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.readMore();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        java.lang.String modelLastConsentTextGetValue = null;
        boolean modelJavaLangObjectNull = false;
        boolean booleanVisibleModelLastConsentTextGetJavaLangObjectNullModelLastConsentTextGetValue1 = false;
        zendaza.no.melretix.modern.web.cookies.CookieConsentViewModel model = cookieConsentViewModel;
        kotlinx.coroutines.flow.StateFlow<String> modelLastConsentText = null;
        boolean modelLastConsentTextGetValueJavaLangStringEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.lastConsentText
                    modelLastConsentText = model.getLastConsentText();
                }
                // Re-registering after a model change moves the observation to the new model's
                // flow, so its later values arrive through onTextChanged. A null flow leaves the
                // value null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelLastConsentText);


                if (modelLastConsentText != null) {
                    // read model.lastConsentText.value
                    modelLastConsentTextGetValue = modelLastConsentText.getValue();
                }


                // read (model.lastConsentText.value) != (null)
                modelJavaLangObjectNull = (modelLastConsentTextGetValue) != (null);
            // Bit 16 marks a non-null value and 8 a null one; only 16 runs the emptiness test
            // below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read !(model.lastConsentText.value.equals(""))
            modelLastConsentTextGetValueJavaLangStringEmpty = !((modelLastConsentTextGetValue != null) ? modelLastConsentTextGetValue.equals("") : false);
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // the body text is shown only when the consent text is present and not empty
                booleanVisibleModelLastConsentTextGetJavaLangObjectNullModelLastConsentTextGetValue1 = (modelJavaLangObjectNull) ? (modelLastConsentTextGetValueJavaLangStringEmpty) : (false);
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, which the constructor triggers, because the listeners
            // are created once and never replaced.
            this.acceptButton.setOnClickListener(firstClickListener);
            this.rejectButton.setOnClickListener(secondClickListener);
            this.buttonsLayout.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewExtensionsKt.setVisible(this.bodyText, booleanVisibleModelLastConsentTextGetJavaLangObjectNullModelLastConsentTextGetValue1);
            // The text is written even when hidden, so a null value also clears any earlier text.
            TextViewBindingAdapter.setText(this.bodyText, modelLastConsentTextGetValue);
        }
    }
}
