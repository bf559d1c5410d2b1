/*
 * Abstract data-binding holder for a left and a right ImageView. Its AccountHeaderAction view
 * model is supplied through the abstract setViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconViewBinding extends ViewDataBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * Protected so the subclass's setter can assign it and its binding code can read it.
     */
    protected zendaza.no.melretix.modern.viewcomponents.AccountHeaderAction viewModel;
    protected IconViewBinding(Object _bindingComponent,
                              View _root,
                              int localFieldCount,
                              ImageView leftIcon,
                              ImageView rightIcon) {
        super(_bindingComponent, _root, localFieldCount);

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setViewModel(zendaza.no.melretix.modern.viewcomponents.AccountHeaderAction ViewModel);
}
