/*
 * Holds typed references to the count-down screen's root layout, image, title and button, which
 * are found by id when the layout is bound. Both inflate paths inflate the layout without
 * attaching it, optionally add the root to the parent, and then go through bind. bind fails at
 * once if any of the three views is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class CountDownBinding2 {
    @NonNull private final RelativeLayout rootView;
    @NonNull public final ImageView countDownImage;
    @NonNull public final TextView countDownTitle;
    @NonNull public final Button infoButton1;

    private CountDownBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView countDownImage,
            @NonNull TextView countDownTitle, @NonNull Button infoButton1) {
        this.rootView = rootView;
        this.countDownImage = countDownImage;
        this.countDownTitle = countDownTitle;
        this.infoButton1 = infoButton1;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountDownBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent.
        return CountDownBinding2.inflate(inflater, null, false);
    }

    @NonNull
    public static CountDownBinding2 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added afterwards, so the returned
        // root is the inflated view, not the parent. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(no.skandiabanken.R.layout.activity_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CountDownBinding2.bind(root);
    }

    @NonNull
    public static CountDownBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. Breaking out of the labeled block therefore
        // leaves id set to the first view that was not found.
        missingId: {
            id = no.skandiabanken.R.id.count_down_img;
            ImageView countDownImage = ViewBindings.findChildViewById(rootView, id);
            if (countDownImage == null) {
                break missingId;
            }

            id = no.skandiabanken.R.id.count_down_title;
            TextView countDownTitle = ViewBindings.findChildViewById(rootView, id);
            if (countDownTitle == null) {
                break missingId;
            }

            id = no.skandiabanken.R.id.info_button1;
            Button infoButton1 = ViewBindings.findChildViewById(rootView, id);
            if (infoButton1 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws.
            return new CountDownBinding2((RelativeLayout) rootView, countDownImage, countDownTitle,
                    infoButton1);
        }
        // The error names the missing view by its resource name; if only the title is absent, it
        // reports the title's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
