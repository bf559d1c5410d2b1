/*
 * Keeps a final reference to one title text view and a bindable SubtitleComponent model, which
 * subclasses set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.SubtitleComponent;

public abstract class TitleBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @Bindable
    protected SubtitleComponent viewModel;

    /**
     * The subclass passes in the title view, and it cannot be replaced afterwards.
     */
    protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
