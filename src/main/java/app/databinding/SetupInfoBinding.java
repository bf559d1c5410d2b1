/*
 * Binds a LinearLayout holding a heading, detail text, and cancel and next buttons to typed
 * fields, without data binding expressions. inflate inflates fragment_push_authentication_info and
 * hands the root to bind, which looks up each child by id and throws if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import no.skandiabanken.R;
import androidx.viewbinding.ViewBindings;

public final class SetupInfoBinding {

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView headingText;

  @NonNull
  private final LinearLayout rootView;

  private SetupInfoBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button nextButton, @NonNull TextView detailText, @NonNull TextView headingText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.detailText = detailText;
    this.headingText = headingText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SetupInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the block leaves the missing view's id
    // for the error message.
    missingId: {
      id = R.id.button_cancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new SetupInfoBinding((LinearLayout) rootView, cancelButton, nextButton, detailText,
          headingText);
    }
    // Example: if button_next is absent, id still holds R.id.button_next, and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than the parent, which bind
    // needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_push_authentication_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
