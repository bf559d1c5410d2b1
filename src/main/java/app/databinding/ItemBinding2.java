/*
 * Base for a binding whose only state is a bindable FeedTabs model; subclasses store it through
 * setCountViewModel, which may receive null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.FeedTabs;

public abstract class ItemBinding2 extends ViewDataBinding {
    @Bindable
    protected FeedTabs countViewModel;

    protected ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCountViewModel(@Nullable FeedTabs ViewModel);
}
