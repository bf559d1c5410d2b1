/*
 * View binding for the fragment_confirmation_message layout: inflate creates the view tree and
 * hands its root to bind, which looks up the OK button, countdown image, countdown text and error
 * title and returns a holder for them, or throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class ConfirmationMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView countDownImg;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView errorTitle;

  private ConfirmationMessageBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull ImageView countDownImg, @NonNull TextView countDownText,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.countDownImg = countDownImg;
    this.countDownText = countDownText;
    this.errorTitle = errorTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root itself; it is added
    // to parent afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirmation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and leaving id set to the
    // lookup that failed.
    missingId: {
      id = R.id.button_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.count_down_img;
      ImageView countDownImg = ViewBindings.findChildViewById(rootView, id);
      if (countDownImg == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ConfirmationMessageBinding((LinearLayout) rootView, okButton, countDownImg,
          countDownText, errorTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
