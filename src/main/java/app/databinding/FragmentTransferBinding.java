/*
 * Abstract data-binding base for the transfer layout, with no views or variables of its own; its
 * inflate methods return the binding created for R.layout.fragment_transfer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

public abstract class FragmentTransferBinding extends ViewDataBinding {

    protected FragmentTransferBinding(Object any, View view, int localFieldCount) {
        super(any, view, localFieldCount);
    }

    public static FragmentTransferBinding inflate(LayoutInflater inflater, ViewGroup container, boolean toAttachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil, which is null unless one
        // was set.
        return inflate( inflater,  container,  toAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTransferBinding inflate(LayoutInflater inflater, ViewGroup container, boolean toAttachToRoot, Object any) {
        // This overload takes an explicit component; inflateInternal inflates the layout and
        // returns its binding.
        return inflateInternal( inflater,  R.layout.fragment_transfer,  container,  toAttachToRoot,  any);
    }
}
