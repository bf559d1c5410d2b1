/*
 * Wraps the activity_environment_selector layout: inflate or bind looks up five child views by id,
 * fails fast when any is absent, and exposes them as public fields, with the ScrollView kept as
 * the root that getRoot returns to the activity.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBindings;

import no.skandiabanken.R;

/** View binding of activity_environment_selector: the four host spinners and the developer-machine host field. */
public final class ActivityEnvironmentSelectorBinding {
  private final ScrollView rootView;

  public final Spinner handshakeSpinner;

  public final Spinner epiSpinner;

  public final Spinner bankSpinner;

  public final Spinner apiSpinner;

  public final EditText hostInput;

  private ActivityEnvironmentSelectorBinding(ScrollView rootView, Spinner handshakeSpinner,
      Spinner epiSpinner, Spinner bankSpinner, Spinner apiSpinner, EditText hostInput) {
    this.rootView = rootView;
    this.handshakeSpinner = handshakeSpinner;
    this.epiSpinner = epiSpinner;
    this.bankSpinner = bankSpinner;
    this.apiSpinner = apiSpinner;
    this.hostInput = hostInput;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityEnvironmentSelectorBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root view is
    // placed.
    return bind(inflater.inflate(R.layout.activity_environment_selector, null, false));
  }

  public static ActivityEnvironmentSelectorBinding bind(View rootView) {
    // The order of these ids matters: views[0] to views[4] are cast positionally to the fields in
    // the constructor call below.
    int[] ids = {R.id.handshake_spinner, R.id.epi_spinner, R.id.bank_spinner, R.id.api_spinner, R.id.host_input};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The error names the full resource name of the first missing id, so a renamed layout id
        // fails at bind time, not later on first use.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The layout's root must be a ScrollView; any other root type makes this cast throw
    // ClassCastException.
    return new ActivityEnvironmentSelectorBinding((ScrollView) rootView, (Spinner) views[0],
        (Spinner) views[1], (Spinner) views[2], (Spinner) views[3], (EditText) views[4]);
  }
}
