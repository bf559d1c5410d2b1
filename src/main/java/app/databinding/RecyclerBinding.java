/*
 * Abstract base for a layout holding one RecyclerView. It carries a nullable
 * CategoryDetailsViewModel for subclasses to read when binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.home.transaction.CategoryDetailsViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Starts null and is never assigned in this class.
   */
  @Nullable protected CategoryDetailsViewModel viewModel;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
