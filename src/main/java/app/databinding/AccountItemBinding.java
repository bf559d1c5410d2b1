/*
 * Binds one AccountListItem to an account card. setAccount and setClickListener store the
 * variable, set a dirty bit and request a rebind; executeBindings later reads and clears those
 * bits under the lock and pushes only the affected values into the views. Bit 0x1 marks a change
 * in the included icon binding, 0x2 the account, 0x4 the click listener and 0x8 a full
 * invalidation. Bits 0x10 to 0x200 are set only inside executeBindings, to record which branch of
 * the visibility logic was taken. The included accountIcon binding is kept in step: it gets the
 * same item, lifecycle owner and invalidations, and its bindings run at the end of each pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import androidx.core.content.ContextCompat;
import zendaza.no.melretix.enums.AccountType;
import zendaza.no.melretix.modern.viewcomponents.AccountListItem;
import zendaza.no.melretix.modern.viewcomponents.AccountListItemColors;

import no.skandiabanken.R;

public class AccountItemBinding extends AccountCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray includedViews;
    static {
        // Sized to the six slots of the bindings array that mapBindings fills.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1, the inner ConstraintLayout, contains an include tagged account_icon
        // whose binding lands in slot 5, inflated from the account_icon layout.
        includedLayouts.setIncludes(1, new String[]{"account_icon"}, new int[]{5}, new int[]{R.layout.account_icon});
        includedViews = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public AccountItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, includedViews));
    }

    private AccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow the layout: 0 is the card and root, 1 the inner layout, 2 to 4 the
        // text views and 5 the included icon binding. A local field count of 1 reserves field 0
        // for that included binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (IconPairBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.cardView.setTag(null);
        // Makes this binding the container of the included one, so a rebind request from the icon
        // binding is routed through this binding.
        setContainedBinding(this.accountIcon);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass with bit 0x8.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (accountIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        accountIcon.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAccountIconChanged((IconPairBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 of the icon binding counts as a change, and returning true lets the base
     * class schedule a rebind. Bit 0x1 alone updates no view here; the pass still ends with
     * executeBindingsOn for the icon.
     */
    private boolean onAccountIconChanged(IconPairBinding AccountIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        accountIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAccount((AccountListItem) variable);
        } else if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null account is accepted. The rebind is only scheduled, so several setter calls before the
     * next frame collapse into one executeBindings pass.
     */
    public void setAccount(@Nullable AccountListItem Account) {
        this.item = Account;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass re-attach only the listener to the card; a null listener removes
     * the card's click listener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset under the same lock the setters use, so a setter running
        // during this pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // account
        AccountListItem account = this.item;
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Non-zero when the account changed (0x2) or everything was invalidated (0x8); every
        // account-derived value is computed only under this mask.
        long praiseDirtyFlags0xaL = (dirtyFlags) & (0xaL);
        // field account.getBalance()
        java.lang.String accountGetBalance;
        // content description of the card
        java.lang.String cd;
        // resolved card background color
        int accountFirstColor;
        // field balanceVisible
        boolean balanceVisible;
        // field account.getName()
        java.lang.String accountGetName;
        // field account.getAvailable()
        java.lang.String accountGetAvailable;

        if (praiseDirtyFlags0xaL != 0) {
                // field account.getColors()
                AccountListItemColors accountGetColors;
                // field account.getAccessibilityText()
                java.lang.String accountGetAccessibilityText;
                if (account != null) {
                    // read account.getColors()
                    accountGetColors = account.getColors();
                    // read account.getBalance()
                    accountGetBalance = account.getBalance();
                    // read account.getName()
                    accountGetName = account.getName();
                    // read account.getAccessibilityText()
                    accountGetAccessibilityText = account.getAccessibilityText();
                    // read account.getAvailable()
                    accountGetAvailable = account.getAvailable();
                } else {
                    accountGetBalance = null;
                    accountGetColors = null;
                    accountGetName = null;
                    accountGetAccessibilityText = null;
                    accountGetAvailable = null;
                }
                int firstColor = (accountGetColors != null) ? (accountGetColors.getBackground()) : (0);
                // The zero test is an exact match on the formatted string "0,00". Any other text,
                // such as "1 234,50", counts as non-zero, and so does a null balance.
                boolean accountGetBalance_0 = (accountGetBalance != null) ? (accountGetBalance.equals("0,00")) : (false);
                // The format string receives three arguments in this order: accessibility text,
                // name and available amount. With a null account all three are null.
                cd = this.cardView.getResources().getString(R.string.open_details_account, accountGetAccessibilityText, accountGetName, accountGetAvailable);
                // The background value from the item colours is resolved as a colour attribute
                // against the card view's theme; 0 is passed when the item has no colours.
                accountFirstColor = com.google.android.material.color.MaterialColors.getColor(this.cardView, firstColor);
                balanceVisible = !accountGetBalance_0;
            // Records the branch taken: 0x20 when the balance is shown and 0x10 when it is the
            // zero string. Later steps test these bits instead of re-reading the balance.
            if (praiseDirtyFlags0xaL != 0) {
                if (balanceVisible) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            accountFirstColor = 0;
            balanceVisible = false;
            cd = null;
            accountGetName = null;
            accountGetAvailable = null;
            accountGetBalance = null;
        }
        long praiseDirtyFlags0x20L = (dirtyFlags) & (0x20L);
        // field account.hasCredit()
        boolean accountHasCredit_1;
        // Credit is read only when the balance is shown. 0x200 records credit present and 0x100 no
        // credit.
        if (praiseDirtyFlags0x20L != 0) {
                if (account != null) {
                    // read account.hasCredit()
                    accountHasCredit_1 = account.hasCredit();
                } else {
                    accountHasCredit_1 = false;
                }
            if (praiseDirtyFlags0x20L != 0) {
                if (accountHasCredit_1) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
        } else {
            accountHasCredit_1 = false;
        }
        // field account.getAccountType()
        AccountType accountAccountType_3;
        // field creditVisible
        boolean creditVisible;
        // The account type is read only on the no-credit branch, and there only a BSU account
        // makes credit visible.
        if ((dirtyFlags & 0x100L) != 0) {
                if (account != null) {
                    // read account.getAccountType()
                    accountAccountType_3 = account.getAccountType();
                } else {
                    accountAccountType_3 = null;
                }
                creditVisible = (accountAccountType_3) == (AccountType.BSU_ACCOUNT);
        } else {
            creditVisible = false;
            accountAccountType_3 = null;
        }
        praiseDirtyFlags0x20L = (dirtyFlags) & (0x20L);
        // Credit present overrides the type check. The outcome is recorded as 0x80 when credit is
        // visible and 0x40 when it is not.
        if (praiseDirtyFlags0x20L != 0) {
                if (accountHasCredit_1) {
                    creditVisible = true;
                }
            if (praiseDirtyFlags0x20L != 0) {
                if (creditVisible) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            creditVisible = false;
        }
        // field isCreditCard
        boolean isCreditCard = (dirtyFlags & 0x40L) != 0
                && (account != null ? account.getAccountType() : accountAccountType_3) == (AccountType.CREDIT_CARD);
        praiseDirtyFlags0xaL = (dirtyFlags) & (0xaL);
        // secondary text is shown for a non-zero balance on credit, BSU or credit card accounts
        boolean showSecondary = (praiseDirtyFlags0xaL != 0 && balanceVisible)
                ? ((dirtyFlags & 0x20L) != 0 ? (creditVisible ? true : isCreditCard) : false)
                : false;
        // All account-driven views update together: the available amount goes into primaryText,
        // the balance into secondaryText and the name into balanceText, along with the card
        // colour, the icon item and the content description.
        if (praiseDirtyFlags0xaL != 0) {
            TextViewBindingAdapter.setText(this.primaryText, accountGetAvailable);
            ViewExtensionsKt.setVisible(this.secondaryText, showSecondary);
            TextViewBindingAdapter.setText(this.secondaryText, accountGetBalance);
            this.cardView.setCardBackgroundColor(accountFirstColor);
            this.accountIcon.setItem(account);
            TextViewBindingAdapter.setText(this.balanceText, accountGetName);
            if(getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(cd);
            }
        }
        // 0xc covers a listener change (0x4) or a full invalidation (0x8), so an account change
        // alone leaves the listener untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        // Runs the icon binding's pending work after setItem above, so the icon shows this pass's
        // account.
        executeBindingsOn(accountIcon);
    }
}
