/*
 * Binds a text-input dropdown to a label string and a DropDown component. The label becomes the
 * input layout's hint, the component's selected-label flow fills the text, and its labels flow
 * fills the list along with its click listener. Setters and flow callbacks OR bits into dirtyFlags
 * and request a rebind; executeBindings snapshots and clears the flags under the lock, then
 * touches only the views whose bits are set. Local field 0 observes the selected-label flow and
 * field 1 the labels flow, and both are re-registered whenever the DropDown changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.ui.bindings.ViewExtensionsKt;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import zendaza.no.melretix.modern.viewcomponents.DropDown;

import java.util.List;

public class DropDownFieldBinding extends DropDownBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views_with_ids = null;

  private final TextInputLayout inputLayout;

  private final MaterialAutoCompleteTextView autoComplete;

  /**
   * Bit 1 is the selected-label flow, 2 the labels flow, 4 the DropDown, 8 the label and 16 a full
   * invalidate; the initial -1 is replaced by 16 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;

  public DropDownFieldBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, views_with_ids));
  }

  private DropDownFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    this.inputLayout = (TextInputLayout) bindings[0];
    this.inputLayout.setTag(null);
    this.autoComplete = (MaterialAutoCompleteTextView) bindings[1];
    this.autoComplete.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  private boolean onSelectedTextChanged(kotlinx.coroutines.flow.StateFlow<CharSequence> selectedText, int fieldId) {
    // Only fieldId 0 marks the binding dirty; returning true reports the change as needing a
    // rebind, while any other field id is ignored.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  private boolean onLabelsChanged(kotlinx.coroutines.flow.StateFlow<List<CharSequence>> labels, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (9 == variableId) {
      setLabel((String) variable);
    } else if (11 == variableId) {
      setDropDown((DropDown) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLabel(String label) {
    this.label = label;
    synchronized (this) {
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setDropDown(DropDown dropDown) {
    this.dropDown = dropDown;
    synchronized (this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsCopy = 0;
    synchronized (this) {
      // Copying and clearing inside the lock means a change that arrives during the rebind sets
      // fresh bits for the next pass instead of being wiped.
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }

    DropDown dropDown = this.dropDown;
    String label = this.label;
    List list = null;
    CharSequence selectedText = null;
    AdapterView.OnItemClickListener _itemClickListener;
    List labels;
    // 0x17 matches bits 1, 2, 4 or 16, i.e. anything involving the DropDown or its flows; a
    // label-only change (bit 8) skips this whole block.
    if ((dirtyFlagsCopy & 0x17) != 0) {
      if ((dirtyFlagsCopy & 0x15) != 0) {
        kotlinx.coroutines.flow.StateFlow selectedTextFlow;
        if (dropDown != null) {
          selectedTextFlow = dropDown.getSelectedLabel();
        } else {
          selectedTextFlow = null;
        }
        // Moves local field 0 onto the current flow, or clears it when there is none, so later
        // emissions reach onSelectedTextChanged.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedTextFlow);
        if (selectedTextFlow != null) {
          selectedText = (CharSequence) selectedTextFlow.getValue();
        } else {
          selectedText = null;
        }
      } else {
        selectedText = null;
      }
      if ((dirtyFlagsCopy & 0x16) != 0) {
        kotlinx.coroutines.flow.StateFlow labelsFlow;
        if (dropDown != null) {
          labelsFlow = dropDown.getLabelsFlow();
          _itemClickListener = dropDown.getOnItemClickListener();
        } else {
          _itemClickListener = null;
          labelsFlow = null;
        }
        // Same for local field 1 and the labels flow, so emissions reach onLabelsChanged.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, labelsFlow);
        // list is always null here, so a missing flow yields null labels.
        labels = labelsFlow != null ? (List) labelsFlow.getValue() : list;
      } else {
        labels = null;
        _itemClickListener = null;
      }
    } else {
      labels = null;
      _itemClickListener = null;
    }
    // 0x18 is the label bit 8 or the invalidate bit 16; for example setLabel alone sets 8, and
    // only the hint is updated.
    if ((dirtyFlagsCopy & 0x18) != 0) {
      this.inputLayout.setHint(label);
    }
    if ((dirtyFlagsCopy & 0x15) != 0) {
      ViewExtensionsKt.setTextWithoutFiltering(this.autoComplete, selectedText);
    }
    // Example: a labels emission sets bit 2, which matches 0x16 but not 0x15, so the text is left
    // alone and only the items and listener are rebuilt.
    if ((dirtyFlagsCopy & 0x16) != 0) {
      ViewExtensionsKt.setDropdownItems(this.autoComplete, labels, _itemClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 1 :
        return onLabelsChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
      case 0 :
        return onSelectedTextChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }

}
