/*
 * Wraps the simple_layout layout, whose only view is its root FrameLayout. bind exposes that
 * single view both as getRoot and as the root field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import no.skandiabanken.R;

public final class SimpleLayoutBinding2 {
  private final FrameLayout rootView;

  public final FrameLayout root;

  private SimpleLayoutBinding2(FrameLayout rootView, FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SimpleLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleLayoutBinding2 bind(View rootView) {
    // A null view fails at once with a named NullPointerException, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is itself the view referred to as root, so both fields point to the same
    // FrameLayout; a root of any other type throws ClassCastException.
    FrameLayout root = (FrameLayout) rootView;

    return new SimpleLayoutBinding2((FrameLayout) rootView, root);
  }
}
