/*
 * Base for a binding with a single TextView driven by a ListItemOpenAccount view model; it stores
 * both and leaves binding to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.ListItemOpenAccount;

public abstract class ViewComponentTextBinding extends ViewDataBinding {

    public final TextView text;
    protected ListItemOpenAccount mViewModel;

    protected ViewComponentTextBinding(Object bindingComponent, View root, int localFieldCount,
                                       TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
