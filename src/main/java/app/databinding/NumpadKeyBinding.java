/*
 * View binding for a numpad key layout. inflate loads the layout and hands it to bind, which looks
 * up the top and bottom text views and wraps them together with the root LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class NumpadKeyBinding {
    public final TextView bottomText;

    public final TextView topText;
    private final LinearLayout rootView;

    private NumpadKeyBinding(LinearLayout rootView, TextView bottomText,
                             TextView topText) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.topText = topText;
    }

    public static NumpadKeyBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id in id, so breaking out of this block leaves the id of
        // the first missing view for the error message.
        missingId:
        {
            id = R.id.bottom_text;
            TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.top_text;
            TextView topText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            return new NumpadKeyBinding((LinearLayout) rootView, bottomText, topText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NumpadKeyBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        // The layout is inflated with attachToRoot false and added by hand, so bind always
        // receives the key layout itself; passing true with a null root throws from addView.
        View view = inflater.inflate(R.layout.numpad_key, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
