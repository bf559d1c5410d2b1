/*
 * Base for a binding with a single ImageView driven by a SpacerComponent view model; it stores
 * both and leaves binding to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.SpacerComponent;

public abstract class ViewComponentImageBinding extends ViewDataBinding {

    public final ImageView image;
    protected SpacerComponent mViewModel;

    protected ViewComponentImageBinding(Object bindingComponent, View root, int localFieldCount,
                                        ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
