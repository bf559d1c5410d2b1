package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a single title TextView and a FavouritesViewModel view model. No binding logic lives
 * here.
 */
public abstract class TitleViewBinding extends ViewDataBinding {

    public final TextView titleText;
    protected zendaza.no.melretix.modern.viewcomponents.FavouritesViewModel viewModel;
    protected TitleViewBinding(Object _bindingComponent,
                               View _root,
                               int localFieldCount,
                               TextView titleText) {
        super(_bindingComponent, _root, localFieldCount);

        this.titleText = titleText;
    }

}
