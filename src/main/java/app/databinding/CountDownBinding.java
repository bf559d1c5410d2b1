/*
 * Holds direct references to the views of the fragment_count_down layout: a root ConstraintLayout
 * with an OK button, an image, and title and subtitle texts. inflate builds the hierarchy and
 * hands it to bind. bind finds each required child by id and builds the holder, or throws when one
 * is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import no.skandiabanken.R;

/**
 * Count down with an image and text
 */
public final class CountDownBinding {
    @NonNull
    private final ConstraintLayout mRootView;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final ImageView countDownImage;

    @NonNull
    public final TextView countDownSubtitle;

    @NonNull
    public final TextView countDownTitle;

    /**
     * Private, so instances come only from bind, which has checked every argument for null.
     */
    private CountDownBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
                             @NonNull ImageView countDownImage, @NonNull TextView countDownSubtitle,
                             @NonNull TextView countDownTitle) {
        this.mRootView = rootView;
        this.buttonOk = buttonOk;
        this.countDownImage = countDownImage;
        this.countDownSubtitle = countDownSubtitle;
        this.countDownTitle = countDownTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static CountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflates without attaching so that bind sees the new root itself. When attachToParent is
        // true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountDownBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break out of the labeled block leaves the id of
        // the first missing view for the message. Lookups stop at the first miss.
        missingId: {
            id = R.id.button_ok;
            // findChildViewById returns a plain View, so a view of the wrong class under this id
            // fails at the cast with ClassCastException, not with the missing-view error.
            Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, R.id.button_ok);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.count_down_img;
            ImageView countDownImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.count_down_img);
            if (countDownImage == null) {
                break missingId;
            }

            id = R.id.count_down_subtitle;
            TextView countDownSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_down_subtitle);
            if (countDownSubtitle == null) {
                break missingId;
            }

            id = R.id.count_down_title;
            TextView countDownTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_down_title);
            if (countDownTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return new CountDownBinding((ConstraintLayout) rootView, buttonOk, countDownImage,
                    countDownSubtitle, countDownTitle);
        }
        // getResourceName turns the numeric id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
