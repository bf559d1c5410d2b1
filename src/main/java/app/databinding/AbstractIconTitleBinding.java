/*
 * Base binding for an icon-and-title row. It passes setup to ViewDataBinding and exposes the
 * ImageView and TextView, which ConstraintItemBinding fills from the component kept in mItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.widget.WidgetTitleComponent;

public abstract class AbstractIconTitleBinding extends ViewDataBinding {

    /**
     * Written by ConstraintItemBinding.setItem and read by its executeBindings; it stays null
     * until set.
     */
    protected WidgetTitleComponent mItem;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    protected AbstractIconTitleBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.icon = icon;
        this.title = title;
    }
}
