/*
 * View binding whose layout is a single FrameLayout. bind rejects null, casts the view and stores
 * it as both the private root and the public frameLayout field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding {

  private final FrameLayout rootView;

  public final FrameLayout frameLayout;

  private FrameLayoutBinding(FrameLayout rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  public static FrameLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameLayout = (FrameLayout) rootView;

    return new FrameLayoutBinding(frameLayout, frameLayout);
  }
}
