/*
 * Abstract base that holds the label text and DropDown component for a dropdown field layout;
 * subclasses implement both setters and decide how each value reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.DropDown;

public abstract class DropDownBinding extends ViewDataBinding {
  protected String label;

  protected DropDown dropDown;

  protected DropDownBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setLabel(String label);

  public abstract void setDropDown(DropDown dropDown);
}
