/*
 * Abstract base for a layout with top, middle and bottom divider views, plus a nullable Boolean
 * flag that subclasses receive through setFlag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeDividerBinding extends ViewDataBinding {

  @NonNull public final android.view.View topDivider;
  @NonNull public final android.view.View middleDivider;
  @NonNull public final android.view.View bottomDivider;
  /**
   * Being a Boolean object, the flag can be null as well as true or false, and a subclass receives
   * that null through setFlag.
   */
  @Nullable protected Boolean flag;

  protected ThreeDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View topDivider, android.view.View middleDivider,
      android.view.View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setFlag(@Nullable java.lang.Boolean flag);
}
