/*
 * Binds one selectable account row. An account item, a click listener and a flow that holds the
 * selected account number feed the row's text views, radio button and root layout. Each setter
 * stores its value, sets a bit in dirtyFlags and requests a rebind. executeBindings then snapshots
 * those bits and updates only the views whose inputs changed. Emissions from the label flow reach
 * onFieldChange and set the same bit as setLabelText, so the radio button follows the selected
 * number without another setter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import zendaza.no.melretix.enums.AccountType;
import zendaza.no.melretix.modern.viewcomponents.AccountListItem;
import no.skandiabanken.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;

public class AccountSelectItemBinding extends OptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit meanings: 0x1 is the label flow, 0x2 the account, 0x4 the click listener and 0x8 a full
     * refresh. Bits 0x10 to 0x200 are set only inside executeBindings, to record which branch was
     * taken. The starting -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AccountSelectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The six bound views are looked up by their tags into a six-slot array. No included
        // layouts or id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountSelectItemBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // The 1 declares a single observable local field, slot 0, which holds the label flow. The
        // tags used to find the views are cleared once the views have been captured.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RadioButton) bindings[1]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.selectRadio.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the label flow registered in setLabelText. Any other slot reports no
                // change.
                return onChangeLabelText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLabelText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> object
            , int fieldId) {
        // Field id 0 means the whole value changed, which for a flow is each new emission. It sets
        // the same bit as setLabelText.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variable id returns false, so the caller can tell that the variable does not
        // belong to this layout.
        if (14 == variableId) {
            setLabelText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) variable);
        } else if (1 == variableId) {
            setAccount((AccountListItem) variable);
        } else if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccount(@Nullable AccountListItem Account) {
        this.itemViewModel = Account;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setLabelText(@Nullable kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> LabelText) {
        // Registration moves the observer from any earlier flow to this one before the field is
        // replaced, so an old flow's emissions stop marking this row dirty.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, LabelText);
        this.textFlow = LabelText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets fresh bits and requests a new rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean accountNumberEqualsLabelText = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> labelText = this.textFlow;
        java.lang.String itemBalance = null;
        boolean hasCredit = false;
        AccountListItem item = this.itemViewModel;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String labelTextGetValue = null;
        java.lang.String itemAccountNumber = null;
        boolean itemBalanceNotZero = false;
        java.lang.String itemTitle = null;
        java.lang.String itemAccountNumberFormatted = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemValue = null;
        java.lang.String contentDescription = null;
        AccountType itemAccountType = null;

        // 0xb covers label, account or full refresh, which are the inputs of the radio state. The
        // account values below are read only under 0xa, which covers account or full refresh.
        if ((dirtyFlags & 0xbL) != 0) {


            if (labelText != null) {
                labelTextGetValue = labelText.getValue();
            }
            if (item != null) {
                itemAccountNumber = item.getAccountNumber();
            }


            // the radio button is checked for the account matching the selected number
            accountNumberEqualsLabelText = (labelTextGetValue != null) ? labelTextGetValue.equals(itemAccountNumber) : false;
            if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    itemBalance = item.getBalance();
                    itemAccountNumberFormatted = item.getAccountNumberFormatted();
                    itemTitle = item.getName();
                    itemSubtitle = item.getAccessibilityText();
                    itemValue = item.getAvailable();
                }
                // Only the exact text "0,00" counts as zero. A null balance counts as non-zero
                // here.
                boolean itemBalanceEqualsZero = (itemBalance != null) ? itemBalance.equals("0,00") : false;
                // With no item, all three format arguments are null.
                contentDescription = rootLayout.getResources().getString(R.string.open_details_account, itemSubtitle, itemTitle, itemValue);
                itemBalanceNotZero = !itemBalanceEqualsZero;

                // A non-zero balance sets 0x20, which opens the credit and type checks below. A
                // zero balance sets 0x10 and leaves valueVisible false.
                if (itemBalanceNotZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: a credit card with balance "12,50" and no credit sets 0x20, then 0x100 for no
        // credit. The BSU test is false, which sets 0x40; itemIsCreditCard is then true, so the
        // value is shown.
        if ((dirtyFlags & 0x20L) != 0) {


            if (item != null) {
                hasCredit = item.hasCredit();
            }
            if (hasCredit) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        boolean itemIsBSUAccount = false;
        // The account type is read only when the account has no credit, because credit alone
        // already decides visibility.
        if ((dirtyFlags & 0x100L) != 0) {


            if (item != null) {
                itemAccountType = item.getAccountType();
            }
            itemIsBSUAccount = itemAccountType == AccountType.BSU_ACCOUNT;
        }
        boolean hasCreditOrBSU = false;
        if ((dirtyFlags & 0x20L) != 0) {
            hasCreditOrBSU = hasCredit || itemIsBSUAccount;
            if (hasCreditOrBSU) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        boolean itemIsCreditCard = false;
        // Reached only when neither credit nor BSU applied. A credit card is the last case that
        // shows the value.
        if ((dirtyFlags & 0x40L) != 0) {


            if (item != null) {
                itemAccountType = item.getAccountType();
            }
            itemIsCreditCard = itemAccountType == AccountType.CREDIT_CARD;
        }
        // the balance is shown only when it is not zero and the account has credit, is a BSU or a credit card
        boolean valueVisible = false;
        // Outside an account pass, valueVisible stays false. It is applied only inside the 0xa
        // block below, so that false is never written to the view.
        if ((dirtyFlags & 0xaL) != 0 && itemBalanceNotZero) {
            valueVisible = (dirtyFlags & 0x20L) != 0 && (hasCreditOrBSU || itemIsCreditCard);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemAccountNumberFormatted);
            TextViewBindingAdapter.setText(this.subtitleText, itemValue);
            ViewExtensionsKt.setVisible(this.valueText, valueVisible);
            TextViewBindingAdapter.setText(this.valueText, itemBalance);
            TextViewBindingAdapter.setText(this.hintText, itemTitle);
            // The content description is set only when the build SDK level reported by the binding
            // library is 4 or above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(contentDescription);
            }
        }
        // 0xc covers a new click listener or a full refresh. A null listener is passed through
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        // This also runs on label changes alone, so a newly selected number checks or unchecks
        // this row without touching the other views.
        if ((dirtyFlags & 0xbL) != 0) {

            this.selectRadio.setChecked(accountNumberEqualsLabelText);
        }
    }
}
