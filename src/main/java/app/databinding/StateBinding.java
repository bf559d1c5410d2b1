/*
 * Abstract base that holds a SectionHeaderComponent as state for subclasses and declares no views
 * or setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.SectionHeaderComponent;

public abstract class StateBinding extends ViewDataBinding {
  protected SectionHeaderComponent state;

  protected StateBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
