/*
 * View binding for the sign-and-confirm layout. inflate builds the view tree, and bind resolves
 * five required child views by id into final fields and keeps the root ConstraintLayout for
 * getRoot. The binding holds nothing but these view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class SignAndConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView signHeader;

  @NonNull
  public final WebView signInfoWebView;

  private SignAndConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button nextButton, @NonNull FrameLayout contentFrame, @NonNull TextView signHeader,
      @NonNull WebView signInfoWebView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.contentFrame = contentFrame;
    this.signHeader = signHeader;
    this.signInfoWebView = signInfoWebView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignAndConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the parent still supplies layout params.
    // Attaching, when asked for, is a separate addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_and_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignAndConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside a labeled block. The first missing view breaks out with
    // id still holding that view's id, and the code after the block turns it into the exception
    // message. Only when all five views are found does the block return.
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

      id = R.id.content;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.sign_header;
      TextView signHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signHeader == null) {
        break missingId;
      }

      id = R.id.signinfo_web_view;
      WebView signInfoWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (signInfoWebView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new SignAndConfirmBinding((ConstraintLayout) rootView, cancelButton, nextButton,
          contentFrame, signHeader, signInfoWebView);
    }
    // Example: if button_next is absent, id is R.id.button_next and the message ends with its full
    // resource name as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
