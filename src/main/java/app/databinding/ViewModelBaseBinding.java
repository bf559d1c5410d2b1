package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.LoadingComponent2;

/**
 * Abstract base holding a LoadingComponent2 for subclasses. It declares no views of its own.
 */
public abstract class ViewModelBaseBinding extends ViewDataBinding {
    protected LoadingComponent2 mViewModel;

    protected ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
