/*
 * Base for bindings that show an AccountDetailsHeader in four text views plus an included
 * IconPairBinding. It only stores the views and nested binding passed in, leaving the binding of
 * the model to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.AccountDetailsHeader;

public abstract class ViewComponentTextsBinding extends ViewDataBinding {

    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    /**
     * A nested binding rather than a view, so the icon pair keeps its own binding object with its
     * own pending state.
     */
    public final IconPairBinding mIncluded;
    /**
     * Protected so a subclass's setter and binding pass can read and replace it.
     */
    protected AccountDetailsHeader mViewModel;

    protected ViewComponentTextsBinding(Object bindingComponent, View root, int localFieldCount,
                                        TextView text1,
                                        TextView text2,
                                        TextView text3,
                                        TextView text4,
                                        IconPairBinding mIncluded) {
        super(bindingComponent, root, localFieldCount);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.mIncluded = mIncluded;
    }
}
