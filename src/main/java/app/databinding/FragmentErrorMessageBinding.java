/*
 * View binding for the error-message layout: it looks up an image and two text views under a
 * LinearLayout root and exposes them as fields. bind fails at once with a NullPointerException
 * naming the missing id, and inflate builds the view tree and hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import no.skandiabanken.R;

public final class FragmentErrorMessageBinding {
    public final ImageView countDownImage;
    public final TextView countDownText;
    public final TextView errorTitle;
    /**
     * Exposed through getRoot; bind casts the root to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    private final LinearLayout rootLayout;

    private FragmentErrorMessageBinding(LinearLayout rootLayout, ImageView countDownImage,
            TextView countDownText, TextView errorTitle) {
        this.rootLayout = rootLayout;
        this.countDownImage = countDownImage;
        this.countDownText = countDownText;
        this.errorTitle = errorTitle;
    }

    public static FragmentErrorMessageBinding bind(View root) {
        // Each required child is checked in turn; the first missing one throws "Missing required
        // view with ID: " followed by that id's resource name.
        int id = R.id.count_down_img;
        ImageView countDownImage = (ImageView) ViewBindings.findChildViewById(root, id);
        if (countDownImage == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.count_down_text;
        TextView countDownText = (TextView) ViewBindings.findChildViewById(root, id);
        if (countDownText == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.error_title;
        TextView errorTitle = (TextView) ViewBindings.findChildViewById(root, id);
        if (errorTitle == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new FragmentErrorMessageBinding((LinearLayout)root, countDownImage, countDownText,
                                               errorTitle
        );
    }

    public static FragmentErrorMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false, so the inflated root, not the parent, is returned
        // and bound; it is added by hand afterwards, and passing true needs a non-null parent.
        View root = inflater.inflate(
                R.layout.fragment_error_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
