/*
 * Abstract settings-layout binding base that only holds a FeedTabs view model field for
 * subclasses; no setter is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.FeedTabs;

public abstract class SettingsBinding extends ViewDataBinding {
  protected FeedTabs mSettingsViewModel;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
