/*
 * Binds a SearchViewModel to a search screen with a text field and ten buttons. The field is kept
 * in two-way sync with the model's search-query MutableStateFlow. Each button shows one entry of
 * the model's popular-searches array and searches that entry when clicked. Typed text goes through
 * searchTextListener into the flow. A new flow value comes back as local field 0, sets dirty bit
 * 0x1 and triggers a rebind that writes the value into the field. Listeners are installed only on
 * a full invalidation, and button labels are refreshed only when the model is set or everything is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import kotlin.Unit;
import zendaza.no.melretix.modern.search.SearchViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import callback.ClickHandler;
import callback.ClickHandler2;
import no.skandiabanken.R;

public class SearchFragmentBinding extends SearchBinding implements ClickHandler.ClickListener,
        ClickHandler2.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sIncludes = null;
    // Fourteen slots: 0 is the scroll view root, 1 the search field, 2 to 11 the buttons, 12 the
    // layout found by R.id.searchText and 13 the text view found by R.id.textView.
    sViewsWithIds.put(R.id.searchText, 12);
    sViewsWithIds.put(R.id.textView, 13);
  }

  // views
  @NonNull
  private final NestedScrollView scrollView;
  @NonNull
  private final TextInputEditText searchText;
  // listeners
  @NonNull
  private final kotlin.jvm.functions.Function0<kotlin.Unit> searchTextWatcher;
  /**
   * Ten click listeners, one per button. All are final and built once in the constructor, so each
   * stays the same object for the life of the binding.
   */
  @NonNull
  private final View.OnClickListener key9Listener;
  @NonNull
  private final View.OnClickListener key5Listener;
  @NonNull
  private final View.OnClickListener key10Listener;
  @NonNull
  private final View.OnClickListener key3Listener;
  @NonNull
  private final View.OnClickListener key11Listener;
  @NonNull
  private final View.OnClickListener key7Listener;
  @NonNull
  private final View.OnClickListener key6Listener;
  @NonNull
  private final View.OnClickListener key8Listener;
  @NonNull
  private final View.OnClickListener key2Listener;
  @NonNull
  private final View.OnClickListener key4Listener;
  // values
  private InverseBindingListener searchTextListener = new InverseBindingListener() {
    // Copies the field's current text into the model's search-query flow. It skips silently when
    // either the model or the flow is null. A new value in the flow then returns through
    // onFieldChange as bit 0x1, and the next rebind writes it back into the field.
    @Override
    public void onChange() {
      // Inverse of TextViewBindingAdapter.getTextString
      String callbackArg_0 = TextViewBindingAdapter
              .getTextString(SearchFragmentBinding.this.searchText);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getSearchQuery()
      MutableStateFlow<String> viewModelSearchText = null;
      // viewModel
      SearchViewModel viewModel = SearchFragmentBinding.this.mViewModel;
      // viewModel != null
      viewModelJavaLangObjectNull = (viewModel) != (null);

      if (viewModelJavaLangObjectNull) {

        viewModelSearchText = viewModel.getSearchQuery();
        // viewModel.getSearchQuery() != null
        boolean viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);

        if (viewModelSearchTextJavaLangObjectNull) {
          viewModelSearchText.setValue(callbackArg_0);
        }
      }
    }
  };
  // view binding
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public SearchFragmentBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 14,
                    sIncludes, sViewsWithIds));
  }

  private SearchFragmentBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
    // There is one observed local field, the query flow. Slot 11 is passed second, right after
    // slot 2, so the superclass's button order is not the slot order.
    super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (Button) bindings[11]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (TextInputLayout) bindings[12]
            , (TextView) bindings[13]
    );
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.searchText = (TextInputEditText) bindings[1];
    // The binding tags are cleared from the views once mapBindings has used them to fill the
    // slots.
    this.searchText.setTag(null);
    this.button1.setTag(null);
    this.button2.setTag(null);
    this.button3.setTag(null);
    this.button4.setTag(null);
    this.button5.setTag(null);
    this.button6.setTag(null);
    this.button7.setTag(null);
    this.button8.setTag(null);
    this.button9.setTag(null);
    this.button10.setTag(null);
    setRootTag(root);
    // listeners
    searchTextWatcher = new ClickHandler(this, 1);
    // Each button listener carries its own component id. The ids run from 2 to 11, and onClick
    // turns id N into popular-search index N minus 2.
    key9Listener = new ClickHandler2(this, 9);
    key5Listener = new ClickHandler2(this, 5);
    key2Listener = new ClickHandler2(this, 2);
    key10Listener = new ClickHandler2(this, 10);
    key3Listener = new ClickHandler2(this, 3);
    key11Listener = new ClickHandler2(this, 11);
    key7Listener = new ClickHandler2(this, 7);
    key6Listener = new ClickHandler2(this, 6);
    key8Listener = new ClickHandler2(this, 8);
    key4Listener = new ClickHandler2(this, 4);
    // Runs last, after every listener field is assigned, because the first executeBindings
    // installs those listeners on the views.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  @Override
  public void invalidateAll() {

    synchronized (this) {
      // Bit 0x4 marks full invalidation, 0x2 a new view model and 0x1 a new value in the query
      // flow.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the query flow registered in executeBindings; no other local field
        // exists.
        return onSearchFlowChanged((MutableStateFlow<String>) object, fieldId);
    }
    return false;
  }

  private boolean onSearchFlowChanged(MutableStateFlow<String> SearchFlow,
                                      int fieldId) {

    // Only fieldId 0 counts as a change. It sets 0x1 and returns true, so the binding schedules a
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 17 carries the view model; any other id is reported unhandled with false.
    if (17 == variableId) {
      setViewModel((SearchViewModel) variable);
    } else {
      variableSet = false;

    }
    return variableSet;
  }

  public void setViewModel(@Nullable SearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  /**
   * The ClickHandler.ClickListener callback. It ignores bindingId, starts viewModel.search() when
   * a model is set, and always returns null.
   */
  @Override
  @Nullable
  public final Unit onRefresh(int bindingId) {

    SearchViewModel viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;
    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);

    if (viewModelJavaLangObjectNull) {
      viewModel.search();
    }
    return null;
  }

  @Override
  public final void onClick(int componentId, View view) {

    // Component ids 2 to 11 map to popular-search indexes 0 to 9, the id minus 2. Each case
    // rereads the model and its array at click time, so a click uses the current array even before
    // the labels are rebound. Example: button2 carries key11Listener, so its click reaches case 11
    // and searches entry 9, the same entry executeBindings shows on it.
    switch (componentId) {
      case 11:
        SearchViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // A click with no model set, or with a null popular-searches array, is ignored.
        if (viewModelJavaLangObjectNull) {
          String[] viewModelKeyboard = viewModel.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            // getFromArray returns null for an index past the end. A keyboard with fewer than ten
            // entries therefore passes null to searchPopular instead of throwing.
            viewModel.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 9));
          }
        }
        return;
      case 2:
        SearchViewModel viewModel1 = mViewModel;
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        viewModelJavaLangObjectNull1 = (viewModel1) != (null);

        if (viewModelJavaLangObjectNull1) {
          String[] viewModelKeyboard = viewModel1.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel1.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 0));
          }
        }
        return;
      case 6:
        SearchViewModel viewModel2 = mViewModel;
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        viewModelJavaLangObjectNull2 = (viewModel2) != (null);

        if (viewModelJavaLangObjectNull2) {
          String[] viewModelKeyboard = viewModel2.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel2.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 4));
          }
        }
        return;
      case 4:
        SearchViewModel viewModel3 = mViewModel;
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        viewModelJavaLangObjectNull3 = (viewModel3) != (null);

        if (viewModelJavaLangObjectNull3) {
          String[] viewModelKeyboard = viewModel3.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel3.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 2));
          }
        }
        return;
      case 10:
        SearchViewModel viewModel4 = mViewModel;
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel != null
        viewModelJavaLangObjectNull4 = (viewModel4) != (null);

        if (viewModelJavaLangObjectNull4) {
          String[] viewModelKeyboard = viewModel4.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel4.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 8));
          }
        }
        return;
      case 9:
        SearchViewModel viewModel5 = mViewModel;
        boolean viewModelJavaLangObjectNull5 = false;
        // viewModel != null
        viewModelJavaLangObjectNull5 = (viewModel5) != (null);

        if (viewModelJavaLangObjectNull5) {
          String[] viewModelKeyboard = viewModel5.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel5.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 7));
          }
        }
        return;
      case 3:
        SearchViewModel viewModel6 = mViewModel;
        boolean viewModelJavaLangObjectNull6 = false;
        // viewModel != null
        viewModelJavaLangObjectNull6 = (viewModel6) != (null);

        if (viewModelJavaLangObjectNull6) {
          String[] viewModelKeyboard = viewModel6.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel6.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 1));
          }
        }
        return;
      case 7:
        SearchViewModel viewModel7 = mViewModel;
        boolean viewModelJavaLangObjectNull7 = false;
        // viewModel != null
        viewModelJavaLangObjectNull7 = (viewModel7) != (null);

        if (viewModelJavaLangObjectNull7) {
          String[] viewModelKeyboard = viewModel7.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel7.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 5));
          }
        }
        return;
      case 5:
        SearchViewModel viewModel8 = mViewModel;
        boolean viewModelJavaLangObjectNull8 = false;
        // viewModel != null
        viewModelJavaLangObjectNull8 = (viewModel8) != (null);

        if (viewModelJavaLangObjectNull8) {
          String[] viewModelKeyboard = viewModel8.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel8.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 3));
          }
        }
        return;
      case 8:
        SearchViewModel viewModel9 = mViewModel;
        boolean viewModelJavaLangObjectNull9 = false;
        // viewModel != null
        viewModelJavaLangObjectNull9 = (viewModel9) != (null);

        if (viewModelJavaLangObjectNull9) {
          String[] viewModelKeyboard = viewModel9.getPopularSearches();
          boolean viewModelKeyboardJavaLangObjectNull = false;

          viewModelKeyboardJavaLangObjectNull = (viewModelKeyboard) != (null);

          if (viewModelKeyboardJavaLangObjectNull) {
            viewModel9.searchPopular(ViewDataBinding.getFromArray(viewModelKeyboard, 6));
          }
        }
        return;
      default:
        // Any other id, including 1, does nothing.
        break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // The model is read once, before any flag is tested, so every value below comes from the same
    // model.
    SearchViewModel viewModel = mViewModel;
    String stringValueOfSearchText = null;
    String viewModelKeyboard0 = null;
    String viewModelKeyboard1 = null;
    String viewModelKeyboard2 = null;
    String viewModelKeyboard3 = null;
    String viewModelKeyboard4 = null;
    String viewModelKeyboard5 = null;
    String viewModelKeyboard6 = null;
    String viewModelKeyboard7 = null;
    String viewModelKeyboard8 = null;
    String viewModelKeyboard9 = null;

    // Entered for any dirty bit. Example: a typed character sets only 0x1, so the flow is
    // registered again and its value reread, but the keyboard block below is skipped.
    if ((dirtyFlags & 0x7L) != 0) {
      // read viewModel.searchText
      MutableStateFlow<String> viewModelSearchText =
              viewModel != null ? viewModel.getSearchQuery() : null;
      // Registers this flow as local field 0, replacing any flow registered there before. Changes
      // from a model that has been swapped out therefore stop driving this binding.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSearchText);
      // read viewModel.searchText.getValue()
      stringValueOfSearchText =
              viewModelSearchText != null ? viewModelSearchText.getValue() : null;

      // Labels are reread only for 0x2 or 0x4; the query bit 0x1 alone leaves the popular-searches
      // array unread.
      if ((dirtyFlags & 0x6L) != 0) {
        // read viewModel.keyboard
        String[] viewModelKeyboard = viewModel != null ? viewModel.getPopularSearches() : null;

        // A null array leaves all ten labels null, which clears the button texts below.
        if (viewModelKeyboard != null) {
          viewModelKeyboard8 = ViewDataBinding.getFromArray(viewModelKeyboard, 8);
          viewModelKeyboard1 = ViewDataBinding.getFromArray(viewModelKeyboard, 1);
          viewModelKeyboard5 = ViewDataBinding.getFromArray(viewModelKeyboard, 5);
          viewModelKeyboard9 = ViewDataBinding.getFromArray(viewModelKeyboard, 9);
          viewModelKeyboard2 = ViewDataBinding.getFromArray(viewModelKeyboard, 2);
          viewModelKeyboard6 = ViewDataBinding.getFromArray(viewModelKeyboard, 6);
          viewModelKeyboard3 = ViewDataBinding.getFromArray(viewModelKeyboard, 3);
          viewModelKeyboard7 = ViewDataBinding.getFromArray(viewModelKeyboard, 7);
          viewModelKeyboard0 = ViewDataBinding.getFromArray(viewModelKeyboard, 0);
          viewModelKeyboard4 = ViewDataBinding.getFromArray(viewModelKeyboard, 4);
        }
      }
    }

    // Listeners are installed only on a full invalidation. The three null arguments register no
    // before, on or after text callbacks, so only searchTextListener hears about edits.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewExtensionsKt.setOnFinishEditing(this.searchText, this.searchTextWatcher);
      TextViewBindingAdapter.setTextWatcher(this.searchText, null, null, null,
              this.searchTextListener);
      // Each button gets the listener whose id maps to the same array index as the label it shows
      // in the 0x6 block below. button1 has id 2 and index 0, button2 has id 11 and index 9, and
      // button3 to button10 have ids 3 to 10 and indexes 1 to 8.
      this.button1.setOnClickListener(this.key2Listener);
      this.button2.setOnClickListener(this.key11Listener);
      this.button3.setOnClickListener(this.key3Listener);
      this.button4.setOnClickListener(this.key4Listener);
      this.button5.setOnClickListener(this.key5Listener);
      this.button6.setOnClickListener(this.key6Listener);
      this.button7.setOnClickListener(this.key7Listener);
      this.button8.setOnClickListener(this.key8Listener);
      this.button9.setOnClickListener(this.key9Listener);
      this.button10.setOnClickListener(this.key10Listener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Written on every pass, including the one caused by the user's own typing, which puts the
      // flow's current value back into the field.
      TextViewBindingAdapter.setText(this.searchText, stringValueOfSearchText);
    }
    // Skipped when only 0x1 is set, so typing never resets the button labels.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.button1, viewModelKeyboard0);
      TextViewBindingAdapter.setText(this.button2, viewModelKeyboard9);
      TextViewBindingAdapter.setText(this.button3, viewModelKeyboard1);
      TextViewBindingAdapter.setText(this.button4, viewModelKeyboard2);
      TextViewBindingAdapter.setText(this.button5, viewModelKeyboard3);
      TextViewBindingAdapter.setText(this.button6, viewModelKeyboard4);
      TextViewBindingAdapter.setText(this.button7, viewModelKeyboard5);
      TextViewBindingAdapter.setText(this.button8, viewModelKeyboard6);
      TextViewBindingAdapter.setText(this.button9, viewModelKeyboard7);
      TextViewBindingAdapter.setText(this.button10, viewModelKeyboard8);
    }
  }
}
