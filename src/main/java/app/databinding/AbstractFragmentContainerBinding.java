/*
 * Base binding for a layout whose only named child is a FragmentContainerView. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding and stores the
 * container reference for callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class AbstractFragmentContainerBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected AbstractFragmentContainerBinding(Object bindingComponent, View root, int localFieldCount
        , FragmentContainerView fragmentContainer
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.fragmentContainer = fragmentContainer;
    }
}
