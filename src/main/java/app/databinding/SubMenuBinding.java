/*
 * Abstract base for a sub-menu layout built around a RecyclerView; it exposes the recycler
 * publicly and holds the SubMenuViewModel that subclasses bind into it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zendaza.no.melretix.modern.menu.SubMenuViewModel;

public abstract class SubMenuBinding extends ViewDataBinding {
  public final RecyclerView recycler;

  protected SubMenuViewModel model;

  protected SubMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }
}
