/*
 * Keeps final references to a label text, an amount text and a divider, plus a bindable
 * TransactionDetail model that subclasses set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.TransactionDetail;

public abstract class SummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView labelText;
    @Bindable
    protected TransactionDetail viewModel;

    /**
     * Arguments come as divider, amount, label, unlike the field order; the two TextViews can be
     * swapped without a compile error.
     */
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView amountText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.amountText = amountText;
        this.labelText = labelText;
    }
}
