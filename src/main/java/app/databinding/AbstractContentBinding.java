/*
 * Abstract data-binding base for a layout with a label, an icon and a subtitle: a subclass passes
 * the three views it found to the constructor, which hands the binding component, root and local
 * field count to ViewDataBinding and keeps the views for later binding passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.CategoryDetailsHeader;

public abstract class AbstractContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;

    @Nullable
    protected CategoryDetailsHeader viewModel;

    protected AbstractContentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView label
        , @NonNull ImageView icon
        , @NonNull TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
