/*
 * Abstract base for the sales-banner bottom sheet, exposing six views. inflate inflates
 * bottom_sheet_salesbanner through the data binding library, which creates the concrete binding
 * whose constructor fills these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SalesBannerSheetBinding extends ViewDataBinding {

  @NonNull public final android.view.View dragHandle;
  @NonNull public final android.widget.ImageView image;
  @NonNull public final android.widget.Button negativeButton;
  @NonNull public final android.widget.Button positiveButton;
  @NonNull public final TextView text;
  @NonNull public final TextView title;
  /**
   * Parameter order matters to subclasses: negativeButton comes before positiveButton, and text
   * comes before title. Each argument is stored as given in the matching final field.
   */
  protected SalesBannerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dragHandle, android.widget.ImageView image, android.widget.Button negativeButton,
      android.widget.Button positiveButton, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragHandle = dragHandle;
    this.image = image;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static SalesBannerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SalesBannerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null component replaces the default one. The cast relies on the binding generated for
    // this layout extending this class.
    return (SalesBannerSheetBinding) ViewDataBinding.inflateInternal(inflater, no.skandiabanken.R.layout.bottom_sheet_salesbanner, root, attachToRoot, component);
  }
}
