/*
 * Wraps the web viewer fragment layout. inflate creates the layout without attaching it and
 * optionally adds it to the parent. bind then looks up the single WebView by id and throws with
 * that id's resource name if the view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class WebviewerFragmentBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final WebView webViewer;

    private WebviewerFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebView webViewer) {
        this.rootView = rootView;
        this.webViewer = webViewer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(no.skandiabanken.R.layout.fragment_webview, parent, false);
        // attachToParent true requires a non-null parent, because the view is added here rather
        // than by the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return WebviewerFragmentBinding.bind(root);
    }

    @NonNull
    public static WebviewerFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = no.skandiabanken.R.id.webviewer;
            WebView webViewer = ViewBindings.findChildViewById(rootView, id);
            if (webViewer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws.
            return new WebviewerFragmentBinding((LinearLayout) rootView, webViewer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
