/*
 * Holds the views of an account card layout, plus the two bound variables: the account item and
 * the click listener. A concrete subclass such as AccountItemBinding writes these variables in its
 * setters and reads them in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import zendaza.no.melretix.modern.viewcomponents.AccountListItem;

public abstract class AccountCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView primaryText;

    @NonNull
    public final android.widget.TextView secondaryText;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final IconPairBinding accountIcon;

    @NonNull
    public final android.widget.TextView balanceText;

    /**
     * Null until a subclass setter stores an item. In AccountItemBinding, a null item leaves the
     * card's texts null and hands null to the icon binding.
     */
    protected AccountListItem item;

    protected android.view.View.OnClickListener clickListener;

    /**
     * The views arrive already located by the subclass's mapBindings call, and this constructor
     * only stores them.
     */
    protected AccountCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView primaryText
        , android.widget.TextView secondaryText
        , com.google.android.material.card.MaterialCardView cardView
        , IconPairBinding accountIcon
        , android.widget.TextView balanceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.cardView = cardView;
        this.accountIcon = accountIcon;
        this.balanceText = balanceText;
    }
}
