/*
 * Abstract binding for the file-loader dialog layout. It exposes the included dots binding and two
 * spacer views, and holds a PdfFileLoaderDialogViewModel for a subclass to bind. The inflate
 * overloads inflate R.layout.fragment_dialog_file_loader through the data-binding library and cast
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.pdffileloaderdialog.PdfFileLoaderDialogViewModel;

import no.skandiabanken.R;

public abstract class DialogFileLoaderBinding extends ViewDataBinding {
  @NonNull
  public final ViewComponentBooleanBinding dots;
  @NonNull
  public final Space spaceStart;
  @NonNull
  public final Space spaceEnd;
  protected PdfFileLoaderDialogViewModel mViewModel;

  protected DialogFileLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ViewComponentBooleanBinding dots, Space spaceStart,
                                    Space spaceEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dots = dots;
    this.spaceStart = spaceStart;
    this.spaceEnd = spaceEnd;
  }

  public static DialogFileLoaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFileLoaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
    // The cast holds only when the binding class the library maps to this layout extends this one;
    // otherwise it throws ClassCastException.
    return (DialogFileLoaderBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_dialog_file_loader, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable PdfFileLoaderDialogViewModel viewModel);
}
