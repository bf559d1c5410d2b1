/*
 * Abstract binding for a view showing a title, a subtitle and an icon. The three protected fields
 * hold the bound values, and each abstract setter is implemented by a concrete subclass that binds
 * its value to the matching view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TitleIconBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView subtitleView;

    @NonNull
    public final android.widget.ImageView iconView;

    protected java.lang.String title;

    protected android.graphics.drawable.Drawable icon;

    protected java.lang.String subtitle;

    protected TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

    public abstract void setSubtitle(@Nullable java.lang.String subtitle);
}
