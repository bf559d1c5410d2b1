/*
 * Abstract binding for the widget configuration screen. It holds the back and save buttons, the
 * logo and the account RecyclerView, plus the WidgetConfigureViewModel that the abstract
 * setViewModel hands to a concrete subclass. The constructor only stores views already located;
 * wiring them to the model is left to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zendaza.no.melretix.modern.widget.WidgetConfigureViewModel;

public abstract class WidgetConfigureBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton backButton;

    @NonNull
    public final android.widget.ImageView logoView;

    @NonNull
    public final android.widget.Button saveButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView accountList;

    protected WidgetConfigureViewModel viewModel;

    protected WidgetConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton backButton
        , android.widget.ImageView logoView
        , android.widget.Button saveButton
        , androidx.recyclerview.widget.RecyclerView accountList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.logoView = logoView;
        this.saveButton = saveButton;
        this.accountList = accountList;
    }

    public abstract void setViewModel(@Nullable WidgetConfigureViewModel viewModel);
}
