/*
 * Binds the news filter screen. A FilterViewModel supplies a search component, feed tabs, three
 * drop-downs and a list of items; these are pushed into five included layouts and a RecyclerView.
 * setViewModel and the two StateFlow observers each set a bit in dirtyFlags. executeBindings
 * re-reads only the view-model parts tied to those bits, hands them to the included bindings and
 * then runs each included binding's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all fan out to the five included bindings, so the group refreshes and reports
 * pending work together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import zendaza.no.melretix.modern.filter.DateFilter;
import zendaza.no.melretix.modern.filter.FilterViewModel;
import zendaza.no.melretix.modern.viewcomponents.AmountFilter;
import zendaza.no.melretix.modern.viewcomponents.DropDown;
import zendaza.no.melretix.modern.viewcomponents.FeedTabs;
import zendaza.no.melretix.modern.viewcomponents.SearchComponent;
import zendaza.no.melretix.modern.viewcomponents.ViewComponent;
import zendaza.no.melretix.sbankenclient.models.BFFAccount;

import no.skandiabanken.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class NewsFilterBinding extends FilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten view slots are declared. The five layouts included inside slot 1 fill slots 3 to 7,
        // in the order of the three arrays: search, feed tabs, then three drop-downs.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"filter_search", "filter_feed_tabs", "dropdown", "dropdown", "dropdown"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{R.layout.filter_search, R.layout.filter_feed_tabs, R.layout.dropdown, R.layout.dropdown, R.layout.dropdown});
        sViewsWithIds = new SparseIntArray();
        // The app bar and collapsing toolbar have ids but no expressions, so they are found by id
        // and placed in slots 8 and 9.
        sViewsWithIds.put(R.id.news_appbar, 8);
        sViewsWithIds.put(R.id.newsn_collapsing_toolbar, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits 0x1 to 0x40 follow local fields 0 to 6 in turn. 0x80 is the view model and 0x100 a full
     * refresh.
     */
    private long dirtyFlags = -1L;

    public NewsFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewsFilterBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Seven observable local fields are declared, matching the seven cases in onFieldChange.
        super(bindingComponent, root, 7
                , (DropDownBinding) bindings[7]
                , (DropDownBinding) bindings[5]
                , (DropDownBinding) bindings[6]
                , (ItemBinding2) bindings[4]
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (SearchFieldBinding) bindings[3]
        );
        // Marking each include as contained links it to this binding, so its rebind requests go
        // through this binding's pass.
        this.setContainedBinding(this.chipsBinding);
        this.setContainedBinding(this.tagsBinding);
        this.setContainedBinding(this.sortBinding);
        this.setContainedBinding(this.sideBinding);
        // The coordinator in slot 0 is the root. The inner constraint layout in slot 1 is the
        // parent of the includes.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.coordinator.setTag(null);
        this.recycler.setTag(null);
        this.setContainedBinding(this.emptyBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        // Each include is invalidated as well, because executeBindingsOn below only runs work that
        // is already pending in them.
        emptyBinding.invalidateAll();
        sideBinding.invalidateAll();
        tagsBinding.invalidateAll();
        sortBinding.invalidateAll();
        chipsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, because this binding's pass is what runs theirs.
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        if (sideBinding.hasPendingBindings()) {
            return true;
        }
        if (tagsBinding.hasPendingBindings()) {
            return true;
        }
        if (sortBinding.hasPendingBindings()) {
            return true;
        }
        if (chipsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 and 5 are included bindings. Field 4 is the account drop-down flow
        // and field 6 the item list flow, both registered in executeBindings. The include bits 0x1
        // to 0x8 and 0x20 are tested by no mask in executeBindings, so a change there leads only
        // to the includes' own passes.
        switch (localFieldId) {
            case 0:
                return onChangeSearchState((SearchFieldBinding) object, fieldId);
            case 1:
                return onChangeFilterState((ItemBinding2) object, fieldId);
            case 2:
                return onChangeDropDownState((DropDownBinding) object, fieldId);
            case 3:
                return onChangeDividerSearch((DropDownBinding) object, fieldId);
            case 4:
                return onChangeAccountFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 5:
                return onChangeTabsState((DropDownBinding) object, fieldId);
            case 6:
                return onChangePeriodFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchState(SearchFieldBinding ViewComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterState(ItemBinding2 ViewComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDropDownState(DropDownBinding ViewComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDividerSearch(DropDownBinding ViewComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountFlow(kotlinx.coroutines.flow.StateFlow<zendaza.no.melretix.modern.viewcomponents.DropDown<BFFAccount>> object
            , int fieldId) {
        // An emission of the account flow registered at slot 4 sets 0x10, which re-runs only the
        // account drop-down part of executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabsState(DropDownBinding ViewComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeriodFlow(kotlinx.coroutines.flow.StateFlow<java.util.List<zendaza.no.melretix.modern.viewcomponents.ViewComponent>> object
            , int fieldId) {
        // An emission of the item list flow at slot 6 sets 0x40, which re-reads the list and
        // resets the RecyclerView adapter.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The includes get the same owner as this binding, so any lifecycle-bound observation in
        // them follows this one.
        super.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
        sideBinding.setLifecycleOwner(lifecycleOwner);
        tagsBinding.setLifecycleOwner(lifecycleOwner);
        sortBinding.setLifecycleOwner(lifecycleOwner);
        chipsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 17, the view model, is accepted.
        if (17 == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FilterViewModel ViewModel) {
        this.ViewModel = ViewModel;
        synchronized (this) {
            // 0x80 selects every view-model section of executeBindings, because 0x180, 0x190 and
            // 0x1c0 all contain it.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<zendaza.no.melretix.modern.viewcomponents.ViewComponent> tabsFlowGetValue = null;
        zendaza.no.melretix.modern.viewcomponents.DropDown<BFFAccount> accountNumberFilterGetValue = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        zendaza.no.melretix.modern.filter.FilterViewModel viewModel = ViewModel;
        kotlinx.coroutines.flow.StateFlow<java.util.List<zendaza.no.melretix.modern.viewcomponents.ViewComponent>> tabsFlow = null;
        kotlinx.coroutines.flow.StateFlow<zendaza.no.melretix.modern.viewcomponents.DropDown<BFFAccount>> accountNumberFilter = null;
        zendaza.no.melretix.modern.viewcomponents.DropDown<AmountFilter> amountFilter = null;
        zendaza.no.melretix.modern.viewcomponents.DropDown<DateFilter> dateFilter = null;
        zendaza.no.melretix.modern.viewcomponents.SearchComponent searchText = null;
        zendaza.no.melretix.modern.viewcomponents.FeedTabs feedTabs = null;

        // 0x1d0 covers full refresh, view model, account flow or item flow. It guards the reads
        // that feed the drop-downs.
        if ((dirtyFlags & 0x1d0L) != 0) {


            // The four plain getters are re-read only for a new view model or a full refresh,
            // because nothing observes them.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.amountFilter
                    amountFilter = viewModel.getAmountFilter();
                    // read viewModel.searchText
                    searchText = viewModel.getSearchText();
                    // read viewModel.dateFilter
                    dateFilter = viewModel.getDateFilter();
                    // read viewModel.feedTabs
                    feedTabs = viewModel.getFeedTabs();
                }
            }
            // Example: an account flow emission sets 0x10. Masks 0x1d0 and 0x190 match but 0x180
            // does not, so only getAccountNumberFilter is re-read and passed to chipsBinding.
            if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {
                    // read viewModel.accountNumberFilter
                    accountNumberFilter = viewModel.getAccountNumberFilter();
                }
                // Registration happens before the value is read, so both the current value and
                // later emissions are covered. When no view model is set, the flow is null: this
                // drops the old registration and leaves the drop-down value null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, accountNumberFilter);


                if (accountNumberFilter != null) {
                    accountNumberFilterGetValue = accountNumberFilter.getValue();
                }
            }
        }
        // 0x1c0 re-reads the item binding and the list flow for a new view model, a full refresh
        // or a list emission. It re-registers slot 6 in the same way.
        if ((dirtyFlags & 0x1c0L) != 0) {

            if (viewModel != null) {
                viewModelItemBinding = viewModel.getItemBinding();
                tabsFlow = viewModel.getItems();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, tabsFlow);


            if (tabsFlow != null) {
                tabsFlowGetValue = tabsFlow.getValue();
            }
        }
        // The three fixed drop-down labels are set only on a full refresh, since they never
        // change.
        if ((dirtyFlags & 0x100L) != 0) {

            chipsBinding.setLabel("Konto");
            tagsBinding.setLabel("Beløp");
            sortBinding.setLabel("Periode");
        }
        if ((dirtyFlags & 0x190L) != 0) {

            chipsBinding.setDropDown(accountNumberFilterGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            tagsBinding.setDropDown(amountFilter);
            sortBinding.setDropDown(dateFilter);
            sideBinding.setCountViewModel(feedTabs);
            emptyBinding.setSearchState(searchText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The trailing nulls pass no value for the adapter's remaining options.
            BindingRecyclerViewAdapters.setAdapter(this.recycler, viewModelItemBinding, tabsFlowGetValue, null, null, null, null);
        }
        // The includes run last, so they bind the labels, drop-downs and states handed to them
        // earlier in this same pass.
        executeBindingsOn(emptyBinding);
        executeBindingsOn(sideBinding);
        executeBindingsOn(tagsBinding);
        executeBindingsOn(sortBinding);
        executeBindingsOn(chipsBinding);
    }
}
