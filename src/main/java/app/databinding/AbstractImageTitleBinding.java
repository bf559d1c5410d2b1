/*
 * Base binding for an image card with a title. It stores the ImageView and keeps the TitleItem in
 * mInfo, which ImageCardItemBinding sets and then reads when it binds the title text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.TitleItem;

public abstract class AbstractImageTitleBinding extends ViewDataBinding {

    protected TitleItem mInfo;
    @NonNull
    public final ImageView image;

    protected AbstractImageTitleBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.image = image;
    }
}
