/*
 * Binds the searchString flow of a SearchComponent to a text input in both directions.
 * executeBindings observes the flow through local field slot 0 and writes its value into
 * searchInput. searchCallback, attached as a text watcher on a full invalidate, writes typed text
 * back into the same flow. An emission returns through onFieldChange and onQueryChanged as bit
 * 0x1, a new state sets 0x2, and invalidateAll sets 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import zendaza.no.melretix.modern.viewcomponents.SearchComponent;
import kotlinx.coroutines.flow.MutableStateFlow;
import no.skandiabanken.R;

public class SearchFieldBindingImpl extends SearchFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The layout at index 2 is found by view id, so only the root and searchInput have tags to
        // clear.
        sViewsWithIds.put(R.id.search_layout, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    // Marks the search string flow dirty when it emits
    private boolean onQueryChanged(MutableStateFlow<String> flowField, int fieldId) {
        // Only field id 0 is acted on; true makes ViewDataBinding schedule a rebind, and false
        // drops the event.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    // callbacks
    private InverseBindingListener searchCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the typed text back into the search string flow
            String inverseCallback = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);

            SearchComponent viewModel = mSearchState;
            if (viewModel != null ? true : false) {
                MutableStateFlow<String> flow = viewModel.getSearchString();
                if (flow != null ? true : false) {
                    flow.setValue(inverseCallback);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SearchFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object flowObj, int flowField) {
        switch (localFieldId) {
        case 0:
            return onQueryChanged((MutableStateFlow<String>) flowObj, flowField);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setSearchState((SearchComponent) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchState(SearchComponent SearchState) {
        this.mSearchState = SearchState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchComponent searchState = this.mSearchState;
        MutableStateFlow<String> searchStateGetSearchString = null;
        String ktxGetSearchStringGetValue = null;

        // Typing "ab" makes searchCallback set the flow to "ab"; the emission sets 0x1, so this
        // block reads "ab" back and setText below gets the text the view already holds.
        if ((dirtyFlags & 0x7L) != 0) {


                if (searchState != null) {
                    // read searchState.getSearchString
                    searchStateGetSearchString = searchState.getSearchString();
                }
                // Points slot 0 at the current flow on each pass, so switching to another
                // SearchComponent moves the observation to that flow.
                ViewDataBindingKtx.updateStateFlowRegistration(SearchFieldBindingImpl.this, 0, searchStateGetSearchString);


                    // read searchState.getSearchString.getValue()
                    ktxGetSearchStringGetValue = (searchStateGetSearchString != null) ? searchStateGetSearchString.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Runs on every dirty pass, including the echo of the user's own typing; a null
                // state or flow gives null text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, ktxGetSearchStringGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Attached only on a full invalidate; later passes leave the watcher in place.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchCallback);
        }
    }
}
