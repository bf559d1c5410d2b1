/*
 * Binds the app-code signing layout to typed view fields. inflate inflates fragment_app_code_sign
 * without attaching it, adds it to the parent if asked, then passes the root to bind. bind looks
 * up the close button and the keypad container and builds the binding, or throws when either view
 * is absent. getRoot returns the inflated root as a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import no.skandiabanken.R;

public final class AppCodeSignBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final Button closeButton;

  @NonNull public final LinearLayout keypadContainer;

  private AppCodeSignBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button closeButton,
      @NonNull LinearLayout keypadContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.keypadContainer = keypadContainer;
  }

  @NonNull
  public static AppCodeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_code_sign, parent, false);
    // A null parent throws here when attachToParent is true, so callers passing true must supply a
    // parent. Inflating with attach set to false first makes the inflater return the layout's own
    // root instead of the parent, and that root is what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCodeSignBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the exception names the first view that is
    // missing. For example, a missing keypad_container leaves id at R.id.keypad_container.
    int id;

    id = R.id.close_button;
    Button closeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.close_button);
    if (closeButton != null) {
      id = R.id.keypad_container;
      LinearLayout keypadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.keypad_container);
      if (keypadContainer != null) {
        return new AppCodeSignBinding((LinearLayout) rootView, closeButton, keypadContainer);
      }
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
