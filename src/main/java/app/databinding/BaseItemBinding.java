/*
 * Abstract base for a binding with three IconViewBinding buttons and an AccountHeaderActions value
 * that subclasses fill in. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores the three button bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.AccountHeaderActions;

public abstract class BaseItemBinding extends ViewDataBinding {
  public final IconViewBinding firstButton;

  public final IconViewBinding secondButton;

  public final IconViewBinding thirdButton;

  /**
   * Nothing in this class assigns this field, so setting it is left to subclasses.
   */
  protected AccountHeaderActions mQuickActions;

  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconViewBinding firstButton, IconViewBinding secondButton, IconViewBinding thirdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }
}
