/*
 * View binding for the finger ID fragment layout, whose root is a LinearLayout and which keeps no
 * other views. inflate builds the layout and then goes through bind, which checks the view and
 * wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import no.skandiabanken.R;

public final class FingerIdFragmentBinding {

  private final LinearLayout rootView;

  private FingerIdFragmentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static FingerIdFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FingerIdFragmentBinding((LinearLayout) rootView);
  }

  public static FingerIdFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates with attachToRoot false and adds the view by hand, so bind always gets the layout's
    // own root; root must be non-null when attachToRoot is true.
    View view = inflater.inflate(R.layout.fragment_finger_id, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
