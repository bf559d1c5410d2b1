/*
 * Base binding for the info web view layout. It holds the layout's single WebView and offers
 * inflate entry points that return a concrete binding for that layout. Both inflate overloads end
 * in inflateInternal, and the three-argument form supplies the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import no.skandiabanken.R;

public abstract class InfoWebViewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.webkit.WebView webView;

    protected InfoWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static InfoWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type, Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static InfoWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The concrete binding class returned is chosen by the data binding mapper for this layout
        // id; root and attachToRoot follow the usual LayoutInflater rules.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_info_web_view, root, attachToRoot, bindingComponent);
    }
}
