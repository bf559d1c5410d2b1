/*
 * Keeps final references to a row's title, subtitle, value and hint texts and its selection radio
 * button, with bindable slots for a click listener, an AccountListItem model and a String
 * StateFlow, which subclasses fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.AccountListItem;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class OptionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RadioButton selectRadio;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected AccountListItem itemViewModel;
    @Bindable
    protected MutableStateFlow<String> textFlow;

    /**
     * Parameters run title, subtitle, value, hint, then radio; the four TextView arguments share
     * one type, so a swapped order still compiles.
     */
    protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView valueText, TextView hintText, RadioButton selectRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.selectRadio = selectRadio;
    }
}
