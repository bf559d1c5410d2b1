/*
 * View binding for the PIN code fragment layout. inflate loads the layout into an unattached view,
 * optionally adds it to the parent, and calls bind. bind resolves seven child views by id in a
 * fixed order and fails on the first one missing. The root ConstraintLayout is stored twice: as
 * the private rootView returned by getRoot, and as the public containerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zendaza.no.melretix.customviews.PasswordInputView;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class PinCodeBinding {
    public final EditText appCodeField;

    public final ImageView fieldIcon;

    public final LinearLayout headLayout;

    public final TextView headingText;

    public final TextView messageText;

    public final TextView nameText;

    public final PasswordInputView passwordDotContainer;
    /**
     * Same object as containerLayout; kept private and exposed through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout containerLayout;

    private PinCodeBinding(ConstraintLayout rootView, EditText appCodeField,
                           ImageView fieldIcon, LinearLayout headLayout,
                           TextView headingText, TextView messageText,
                           TextView nameText, PasswordInputView passwordDotContainer,
                           ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.appCodeField = appCodeField;
        this.fieldIcon = fieldIcon;
        this.headLayout = headLayout;
        this.headingText = headingText;
        this.messageText = messageText;
        this.nameText = nameText;
        this.passwordDotContainer = passwordDotContainer;
        this.containerLayout = containerLayout;
    }

    /**
     * Throws NullPointerException naming the first absent id. For example, if the text field and
     * the image are found but no view with R.id.head exists, the message names head. A root that
     * is not a ConstraintLayout fails the cast with ClassCastException.
     */
    public static PinCodeBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so the code after the block can name whichever view
        // was missing.
        missingId:
        {
            id = R.id.appcode_text_field;
            EditText appCodeField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (appCodeField == null) {
                break missingId;
            }

            id = R.id.f_image;
            ImageView fieldIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fieldIcon == null) {
                break missingId;
            }

            id = R.id.head;
            LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            id = R.id.heading_text;
            TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            id = R.id.message;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.password_dot_container;
            // The cast also requires this child to be a PasswordInputView, or a ClassCastException
            // follows.
            PasswordInputView passwordDotContainer = (PasswordInputView) ViewBindings.findChildViewById(rootView, id);
            if (passwordDotContainer == null) {
                break missingId;
            }

            // No lookup is needed here, because the container is the root view itself.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new PinCodeBinding((ConstraintLayout) rootView, appCodeField, fieldIcon,
                    headLayout, headingText, messageText, nameText, passwordDotContainer,
                    containerLayout);
        }
        // getResourceName turns the numeric id into its resource name for the message; this runs
        // only when a lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PinCodeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                         boolean attachToRoot) {
        // Inflating with attachToRoot false lets the parent supply layout params while bind still
        // receives the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.fragment_pin_code, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
