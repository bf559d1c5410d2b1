/*
 * Abstract data-binding holder for a close icon and a help icon. It keeps a NotificationListItem
 * view model and a click listener for a subclass, and declares no setters or binding logic of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconButtonsBinding extends ViewDataBinding {

    public final ImageView closeIcon;

    protected zendaza.no.melretix.modern.viewcomponents.NotificationListItem viewModel;

    protected View.OnClickListener clickListener;
    public final ImageView helpIcon;

    protected IconButtonsBinding(Object _bindingComponent,
                                 View _root,
                                 int localFieldCount,
                                 ImageView closeIcon,
                                 ImageView helpIcon) {
        super(_bindingComponent, _root, localFieldCount);

        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
    }

}
