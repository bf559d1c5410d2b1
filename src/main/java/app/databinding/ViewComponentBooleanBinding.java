/*
 * Base for bindings that show a nullable Boolean across four views. It stores the views and the
 * last value for subclasses, which implement setValue.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewComponentBooleanBinding extends ViewDataBinding {

    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;

    /**
     * Boxed so it can hold null as well as true and false.
     */
    protected Boolean mValue;

    protected ViewComponentBooleanBinding(Object bindingComponent, View root, int localFieldCount,
                                          View view1,
                                          View view2,
                                          View view3,
                                          View view4) {
        super(bindingComponent, root, localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * Takes null as well as true and false, so an implementation has to handle a missing value.
     */
    public abstract void setValue(@Nullable Boolean value);
}
