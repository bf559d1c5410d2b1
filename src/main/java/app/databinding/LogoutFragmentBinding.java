/*
 * Abstract binding for the fragment_logout layout, with no view fields or variables. Its inflate
 * methods inflate that layout through the data-binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

public abstract class LogoutFragmentBinding extends ViewDataBinding {
    protected LogoutFragmentBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public static LogoutFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Passes the library's default binding component to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LogoutFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return (LogoutFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logout, root, attachToRoot, bindingComponent);
    }
}
