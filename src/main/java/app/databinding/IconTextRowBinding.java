/*
 * Holds the four views of a row with a title, a subtitle and a leading and a trailing icon, plus
 * the MenuListItem variable a subclass binds into them. The constructor only stores views that the
 * subclass has already located.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import zendaza.no.melretix.modern.viewcomponents.MenuListItem;

public abstract class IconTextRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.ImageView leadingIcon;

    @NonNull
    public final android.widget.ImageView trailingIcon;

    @NonNull
    public final android.widget.TextView subtitleText;

    protected MenuListItem item;

    protected IconTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView leadingIcon
        , android.widget.ImageView trailingIcon
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.subtitleText = subtitleText;
    }
}
