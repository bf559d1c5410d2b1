/*
 * Base binding for a card that shows an InfoItem; it holds the item in mItem for CardItemBinding2
 * and leaves all setup to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.InfoItem;

public abstract class AbstractItemBinding extends ViewDataBinding {

    protected InfoItem mItem;

    protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
            );
    }
}
