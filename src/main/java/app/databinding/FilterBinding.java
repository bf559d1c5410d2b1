/*
 * Keeps final references to the views of a filter screen: an app bar with a collapsing toolbar in
 * a coordinator layout, a recycler list, and nested bindings for three drop-downs, a side item and
 * a search field. A concrete subclass passes these in and does the binding work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import zendaza.no.melretix.modern.filter.FilterViewModel;

public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final DropDownBinding chipsBinding;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final SearchFieldBinding emptyBinding;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ItemBinding2 sideBinding;
    @NonNull
    public final DropDownBinding sortBinding;
    @NonNull
    public final DropDownBinding tagsBinding;
    /**
     * Only subclasses set and read this; nothing here assigns it, so it starts null.
     */
    @Bindable
    protected FilterViewModel ViewModel;

    /**
     * Argument order differs from field order, and the three drop-down bindings share one type, so
     * swapping the chips, tags and sort arguments still compiles but wires the wrong views.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount, DropDownBinding chipsBinding, DropDownBinding tagsBinding, DropDownBinding sortBinding, ItemBinding2 sideBinding, AppBarLayout appBar, CoordinatorLayout coordinator, CollapsingToolbarLayout collapsingToolbar, RecyclerView recycler, SearchFieldBinding emptyBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipsBinding = chipsBinding;
        this.tagsBinding = tagsBinding;
        this.sortBinding = sortBinding;
        this.sideBinding = sideBinding;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.collapsingToolbar = collapsingToolbar;
        this.recycler = recycler;
        this.emptyBinding = emptyBinding;
    }
}
