/*
 * Binds one ListItemTransaction to a transaction row: title, amount, subtitle, transfer account,
 * icon, separator and confetti views, plus a click listener on the root layout. Bit 0x1 marks a
 * new item, 0x2 a new click listener and 0x4 a full rebind. executeBindings refreshes every item
 * view under mask 0x5 and the listener under 0x6. While deriving values it sets extra bits on its
 * local copy and reads 0x400 back to decide whether the item's delta flag is consulted for the
 * enabled state.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.viewcomponents.ListItemTransaction;
import no.skandiabanken.R;

public class TransactionDetailBinding extends TransactionRowBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 10 to 12 of the 13-entry bindings array are views found by ID; they are passed to the
   * base class as detailsLayout, liveIndicator and amountText.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.divider, 10);
    sViewsWithIds.put(R.id.subtitles, 11);
    sViewsWithIds.put(R.id.amount, 12);
  }


  private final ConstraintLayout mboundView0;
  private final View mboundView1;
  private final ImageView mboundView2;
  private final TextView mboundView8;

  private long dirtyFlags = -1;
  public TransactionDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private TransactionDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3 to 7 and 9 become the base class's text, icon and balance views; slots 0, 1, 2 and 8
    // stay private to this class.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[12], (TextView) bindings[9], (LinearLayout) bindings[10]
      , (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]
      , (TextView) bindings[6], (ConstraintLayout) bindings[11], (TextView) bindings[7]
      );
    this.balanceText.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.liveAmount.setTag(null);
    this.liveDate.setTag(null);
    this.subtitleText.setTag(null);
    this.textField.setTag(null);
    setRootTag(root);
    // rebind dependencies
    this.invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is in both masks 0x5 and 0x6, so a full rebind refreshes all item views and the click
      // listener.
      dirtyFlags = 0x4L;
    }
    this.requestRebind();
  }
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false ;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 11 sets the item and id 12 the click listener; any other id returns false.
      if(11 == variableId) {
          setItem(((ListItemTransaction) variable));
      } else if(12 == variableId) {
          setClickListener(((View.OnClickListener) variable));
      } else {
          variableSet = false;
      }
    return variableSet;
  }
  public void setItem(ListItemTransaction item) {
      this.mItem = item;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
  }
  public void setClickListener(View.OnClickListener clickListener) {
      this.mClickListener = clickListener;
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(12);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ListItemTransaction item = this.mItem;
    final View.OnClickListener clickListener = this.mClickListener;
    boolean itemPositive = false;
    java.lang.String itemTitle = null;
    java.lang.String itemSubtitle = null;
    boolean itemIsReserved = false;
    java.lang.String itemTransferAccountName = null;
    java.lang.String itemAmount = null;
    boolean itemShowKonfetti = false;
    int itemIcon = 0;
    android.graphics.drawable.Drawable iconViewDrawable = null;
    boolean itemShowSeparator = false;
    float textFieldBias = 0;
    boolean itemNotPositive = false;
    boolean itemSubtitleNotNull = false;
    boolean itemSubtitleNull = false;
    boolean itemNotReserved = false;
    boolean itemTransferAccountNameNotNull = false;
    boolean itemTransferAccountNameNull = false;

    if ((dirtyFlags & 0x5L) != 0) {

        // With a null item all values keep their defaults: not positive, not reserved, no
        // subtitle, no transfer account and no icon.
        if (item != null) {
            itemPositive = item.getPositive();
            itemTitle = item.getTitle();
            itemSubtitle = item.getSubtitle();
            itemIsReserved = item.getReserved();
            itemTransferAccountName = item.getTransferAccountName();
            itemAmount = item.getAmount();
            itemShowKonfetti = item.getShowKonfetti();
            itemIcon = item.getIcon();
            itemShowSeparator = item.getShowSeparator();
        }

        itemNotPositive = !itemPositive;
        itemSubtitleNotNull = (itemSubtitle) != (null);
        itemSubtitleNull = (itemSubtitle) == (null);
        itemNotReserved = !itemIsReserved;
        itemTransferAccountNameNotNull = (itemTransferAccountName) != (null);
        itemTransferAccountNameNull = (itemTransferAccountName) == (null);
        // The icon id is resolved to a drawable only when an item exists; without one the image is
        // cleared.
        iconViewDrawable = (item != null) ? getRoot().getContext().getDrawable(itemIcon) : null;

        if ((dirtyFlags & 0x5L) != 0) {
            if(itemSubtitleNull) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }

        // 0x400 marks that the item is not reserved, so its disabled state is read below
        if ((dirtyFlags & 0x5L) != 0) {
          if (itemNotReserved) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }

        if ((dirtyFlags & 0x5L) != 0) {
          if (itemTransferAccountNameNull) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
        // A missing subtitle sets the transfer-account field's bias to 1.0; with a subtitle it is
        // 0.5.
        textFieldBias = ((itemSubtitleNull) ? 1.0f : 0.5f);
    }
    java.lang.String subtitleValue = null;
    java.lang.String transferAccountValue = null;
    if ((dirtyFlags & 0x5L) != 0) {
        // A null subtitle or transfer account becomes an empty string, and the matching view is
        // hidden through the NotNull flags.
        subtitleValue = ((itemSubtitleNull) ? "" : itemSubtitle);
        transferAccountValue = ((itemTransferAccountNameNull) ? "" : itemTransferAccountName);
    }
    boolean itemNotDisabled = false;
    if ((dirtyFlags & 0x400L) != 0) {
        // Reached only for items that are not reserved. With a null item the delta counts as
        // false, so itemNotDisabled becomes true.
        itemNotDisabled = !((item != null) ? item.getDelta() : false);
    }
    boolean rowEnabled = false;
    if ((dirtyFlags & 0x5L) != 0) {
        // Example: a reserved item is always disabled; an unreserved item with delta false is
        // enabled, and with delta true it is disabled. A null item counts as unreserved with delta
        // false, so it is enabled.
        rowEnabled = ((itemNotReserved) ? itemNotDisabled : false);
    }

    if ((dirtyFlags & 0x5L) != 0) {
        // The amount is shown in balanceText when positive and in mboundView8 otherwise; only
        // mboundView8 follows rowEnabled.
        ViewExtensionsKt.setVisible(this.balanceText, itemPositive);
        TextViewBindingAdapter.setText(this.balanceText, itemAmount);
        ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewDrawable);
        ViewExtensionsKt.setVisible(this.mboundView1, itemShowSeparator);
        ViewExtensionsKt.setVisible(this.mboundView2, itemShowKonfetti);
        ViewExtensionsKt.setVisible(this.mboundView8, itemNotPositive);
        this.mboundView8.setEnabled(rowEnabled);
        TextViewBindingAdapter.setText(this.mboundView8, itemAmount);
        this.liveAmount.setEnabled(rowEnabled);
        TextViewBindingAdapter.setText(this.liveAmount, itemTitle);
        // liveDate is visible only for reserved items, so whenever it is shown rowEnabled is false
        // and it is disabled.
        ViewExtensionsKt.setVisible(this.liveDate, itemIsReserved);
        this.liveDate.setEnabled(rowEnabled);
        ViewExtensionsKt.setVisible(this.subtitleText, itemSubtitleNotNull);
        this.subtitleText.setEnabled(rowEnabled);
        TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        ViewExtensionsKt.setConstraintBias(this.textField, textFieldBias);
        ViewExtensionsKt.setVisible(this.textField, itemTransferAccountNameNotNull);
        this.textField.setEnabled(rowEnabled);
        TextViewBindingAdapter.setText(this.textField, transferAccountValue);
    }
    // The root layout gets the listener on a new listener or a full rebind; a null listener is
    // passed straight through.
    if ((dirtyFlags & 0x6L) != 0) {
        this.mboundView0.setOnClickListener(clickListener);
    }
  }
}
