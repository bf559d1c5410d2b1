/*
 * Holds the icon image and two text views of a layout bound to an OnboardingPage, so that a
 * subclass can fill in the bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.OnboardingPage;

public abstract class BaseIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView headingText;

  protected OnboardingPage viewModel;

  /**
   * Passes the binding component, root and observed-field count up to ViewDataBinding, then keeps
   * the three view references it receives.
   */
  protected BaseIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView detailText, TextView headingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.detailText = detailText;
    this.headingText = headingText;
  }
}
