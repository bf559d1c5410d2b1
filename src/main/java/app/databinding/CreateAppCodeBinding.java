/*
 * Holds references to the thirteen child views of the fragment_create_app_code layout under a
 * NestedScrollView root. They are two titled input fields, an activation picker with title and
 * text, an error message box with its arrow, and two buttons. inflate creates the hierarchy and
 * always goes through bind. bind looks up each child by id in a fixed order and either builds the
 * holder or throws, naming the first view that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import no.skandiabanken.R;

/**
 * view for creating new app code
 */
public final class CreateAppCodeBinding {
    /**
     * Root of the inflated layout, returned by getRoot; every public field is a descendant that
     * bind found under it.
     */
    @NonNull
    private final NestedScrollView mRootView;

    @NonNull
    public final LinearLayout activatePicker;

    @NonNull
    public final TextView activateText;

    @NonNull
    public final TextView activateTitle;

    @NonNull
    public final TextView appCodeInputTitle1;

    @NonNull
    public final TextView appCodeInputTitle2;

    @NonNull
    public final Button button2;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView errorMessageArrow;

    /**
     * The error box is a RelativeLayout, separate from the errorMessage and errorMessageArrow
     * texts.
     */
    @NonNull
    public final RelativeLayout errorMessageSquare;

    @NonNull
    public final RelativeLayout input;

    @NonNull
    public final EditText inputField1;

    @NonNull
    public final EditText inputField2;

    @NonNull
    public final Button okButtonActivation;

    /**
     * Private, so instances come only from bind, which passes all thirteen views only after each
     * lookup succeeded.
     */
    private CreateAppCodeBinding(@NonNull NestedScrollView rootView,
        @NonNull LinearLayout activatePicker, @NonNull TextView activateText,
                                 @NonNull TextView activateTitle, @NonNull TextView appCodeInputTitle1,
                                 @NonNull TextView appCodeInputTitle2, @NonNull Button button2,
                                 @NonNull TextView errorMessage, @NonNull TextView errorMessageArrow,
                                 @NonNull RelativeLayout errorMessageSquare,
                                 @NonNull RelativeLayout input, @NonNull EditText inputField1,
                                 @NonNull EditText inputField2, @NonNull Button okButtonActivation) {
        this.mRootView = rootView;
        this.activatePicker = activatePicker;
        this.activateText = activateText;
        this.activateTitle = activateTitle;
        this.appCodeInputTitle1 = appCodeInputTitle1;
        this.appCodeInputTitle2 = appCodeInputTitle2;
        this.button2 = button2;
        this.errorMessage = errorMessage;
        this.errorMessageArrow = errorMessageArrow;
        this.errorMessageSquare = errorMessageSquare;
        this.input = input;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.okButtonActivation = okButtonActivation;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return mRootView;
    }

    @NonNull
    public static CreateAppCodeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the new root itself. With attachToParent
        // true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_create_app_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateAppCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out of the labeled block leaves
        // the id of the first missing view for the message below.
        missingId: {
            // The lookup order decides which id is reported when several views are missing:
            // activate_picker is checked first and ok_button_activation last.
            id = R.id.activate_picker;
            // findChildViewById returns a plain View, so a view of another class under an id fails
            // at its cast with ClassCastException, not with the missing-view error.
            LinearLayout activatePicker = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.activate_picker);
            if (activatePicker == null) {
                break missingId;
            }

            id = R.id.activate_text;
            TextView activateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.activate_text);
            if (activateText == null) {
                break missingId;
            }

            id = R.id.activate_title;
            TextView activateTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.activate_title);
            if (activateTitle == null) {
                break missingId;
            }

            id = R.id.app_code_input_title1;
            TextView appCodeInputTitle1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_code_input_title1);
            if (appCodeInputTitle1 == null) {
                break missingId;
            }

            id = R.id.app_code_input_title2;
            TextView appCodeInputTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_code_input_title2);
            if (appCodeInputTitle2 == null) {
                break missingId;
            }

            id = R.id.button2;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, R.id.button2);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_message);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.error_message_arrow;
            TextView errorMessageArrow = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_message_arrow);
            if (errorMessageArrow == null) {
                break missingId;
            }

            id = R.id.error_message_square;
            RelativeLayout errorMessageSquare = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.error_message_square);
            if (errorMessageSquare == null) {
                break missingId;
            }

            id = R.id.input;
            // input is expected to be a RelativeLayout that contains the entry fields' area,
            // looked up like the other children directly from the root.
            RelativeLayout input = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.input);
            if (input == null) {
                break missingId;
            }

            id = R.id.inputField1;
            EditText inputField1 = (EditText) ViewBindings.findChildViewById(rootView, R.id.inputField1);
            if (inputField1 == null) {
                break missingId;
            }

            id = R.id.inputField2;
            EditText inputField2 = (EditText) ViewBindings.findChildViewById(rootView, R.id.inputField2);
            if (inputField2 == null) {
                break missingId;
            }

            id = R.id.ok_button_activation;
            Button okButtonActivation = (Button) ViewBindings.findChildViewById(rootView, R.id.ok_button_activation);
            if (okButtonActivation == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView, so a layout whose root has another type throws
            // ClassCastException here.
            return new CreateAppCodeBinding((NestedScrollView) rootView, activatePicker, activateText,
                    activateTitle, appCodeInputTitle1, appCodeInputTitle2, button2, errorMessage,
                    errorMessageArrow, errorMessageSquare, input, inputField1, inputField2,
                    okButtonActivation);
        }
        // getResourceName turns the numeric id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
