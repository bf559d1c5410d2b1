/*
 * Abstract base that holds one image view, plus a notification list item and a click listener as
 * protected state for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.NotificationListItem;

public abstract class LogoBinding extends ViewDataBinding {
    public final ImageView image;
    protected NotificationListItem viewModel;
    protected View.OnClickListener clickHandler;
    protected LogoBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
