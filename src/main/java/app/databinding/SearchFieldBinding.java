/*
 * Base data-binding class for a search field. It stores the TextInputEditText and its
 * TextInputLayout, and mSearchState holds the SearchComponent being bound. setSearchState is
 * abstract; SearchFieldBindingImpl stores the state and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import zendaza.no.melretix.modern.viewcomponents.SearchComponent;

public abstract class SearchFieldBinding extends ViewDataBinding {
  public final TextInputEditText searchInput;

  public final TextInputLayout searchLayout;

  protected SearchComponent mSearchState;

  protected SearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText searchInput, TextInputLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

  public abstract void setSearchState(SearchComponent searchState);
}
