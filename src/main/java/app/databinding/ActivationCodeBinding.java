/*
 * Finds the views of the activation code screen and keeps direct references to them: a
 * NestedScrollView root holding the code input, the error message parts and two buttons. inflate
 * creates the layout and delegates to bind, which looks up each required child by id in a fixed
 * order and builds the holder only if all of them exist. Nothing is observed or updated
 * afterwards; callers read and change the public view fields themselves.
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

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class ActivationCodeBinding {
  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;

  @NonNull
  public final android.widget.LinearLayout activatePicker;

  @NonNull
  public final android.widget.TextView activateText;

  @NonNull
  public final android.widget.TextView activateTitle;

  @NonNull
  public final android.widget.TextView appCodeInputTitle;

  @NonNull
  public final android.widget.Button secondaryButton;

  @NonNull
  public final android.widget.TextView errorMessage;

  @NonNull
  public final android.widget.TextView errorMessageArrow;

  @NonNull
  public final android.widget.RelativeLayout errorMessageSquare;

  @NonNull
  public final android.widget.RelativeLayout inputLayout;

  @NonNull
  public final android.widget.EditText inputField;

  @NonNull
  public final android.widget.Button okButton;

  private ActivationCodeBinding(@NonNull androidx.core.widget.NestedScrollView rootScrollView,
      @NonNull android.widget.LinearLayout activatePicker, @NonNull android.widget.TextView activateText,
      @NonNull android.widget.TextView activateTitle, @NonNull android.widget.TextView appCodeInputTitle,
      @NonNull android.widget.Button secondaryButton, @NonNull android.widget.TextView errorMessage,
      @NonNull android.widget.TextView errorMessageArrow,
      @NonNull android.widget.RelativeLayout errorMessageSquare,
      @NonNull android.widget.RelativeLayout inputLayout, @NonNull android.widget.EditText inputField,
      @NonNull android.widget.Button okButton) {
    this.rootScrollView = rootScrollView;
    this.activatePicker = activatePicker;
    this.activateText = activateText;
    this.activateTitle = activateTitle;
    this.appCodeInputTitle = appCodeInputTitle;
    this.secondaryButton = secondaryButton;
    this.errorMessage = errorMessage;
    this.errorMessageArrow = errorMessageArrow;
    this.errorMessageSquare = errorMessageSquare;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.okButton = okButton;
  }

  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout parameters come from parent, then adds the view
    // itself. parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup it names the missing view.
    int id;
    // Any missing view breaks out of this labelled block; reaching the return inside it means all
    // eleven children were found.
    missingId: {
      id = R.id.activate_picker;
      LinearLayout activatePicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activatePicker == null) {
        break missingId;
      }

      id = R.id.activate_text;
      TextView activateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activateText == null) {
        break missingId;
      }

      id = R.id.activate_title;
      TextView activateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activateTitle == null) {
        break missingId;
      }

      id = R.id.app_code_input_title1;
      TextView appCodeInputTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appCodeInputTitle == null) {
        break missingId;
      }

      id = R.id.button2;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_arrow;
      TextView errorMessageArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessageArrow == null) {
        break missingId;
      }

      id = R.id.error_message_square;
      RelativeLayout errorMessageSquare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorMessageSquare == null) {
        break missingId;
      }

      id = R.id.input;
      RelativeLayout inputLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputField1;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.ok_button_activation;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a NestedScrollView fails with a
      // ClassCastException rather than the missing-view error.
      return new ActivationCodeBinding((NestedScrollView) rootView, activatePicker, activateText,
          activateTitle, appCodeInputTitle, secondaryButton, errorMessage, errorMessageArrow,
          errorMessageSquare, inputLayout, inputField, okButton);
    }
    // Turns the numeric id into its resource name in package:type/entry form for the message. The
    // local variable shares its name with the block label, which Java keeps in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
