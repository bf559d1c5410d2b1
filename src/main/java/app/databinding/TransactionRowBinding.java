/*
 * Abstract data-binding base for a transaction row that exposes its views as public final fields
 * and keeps the current item and click listener for subclasses. TransactionDetailBinding fills
 * mItem and mClickListener through its setters and reads them when it binds. The constructor
 * stores exactly the views passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.ListItemTransaction;

public abstract class TransactionRowBinding extends ViewDataBinding {
  public final LinearLayout amountText;

  public final TextView balanceText;

  public final LinearLayout detailsLayout;

  public final ImageView iconView;

  public final TextView liveAmount;

  public final TextView liveDate;

  public final TextView subtitleText;

  public final ConstraintLayout liveIndicator;

  public final TextView textField;

  /**
   * Written by subclass setters before a rebind is requested, and read again on each binding pass
   * rather than cached.
   */
  protected ListItemTransaction mItem;

  protected View.OnClickListener mClickListener;

  protected TransactionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountText, TextView balanceText, LinearLayout detailsLayout,
      ImageView iconView, TextView liveAmount, TextView liveDate, TextView subtitleText,
      ConstraintLayout liveIndicator, TextView textField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.detailsLayout = detailsLayout;
    this.iconView = iconView;
    this.liveAmount = liveAmount;
    this.liveDate = liveDate;
    this.subtitleText = subtitleText;
    this.liveIndicator = liveIndicator;
    this.textField = textField;
  }
}
