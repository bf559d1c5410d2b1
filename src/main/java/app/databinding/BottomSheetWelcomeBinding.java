/*
 * Abstract base holding typed references to the welcome bottom-sheet views: an action button, a
 * divider view, three included title-and-icon rows and a title text. Subclasses look the views up
 * and pass them to the constructor. The static inflate methods inflate the bottom_sheet_welcome
 * layout through the data-binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

public abstract class BottomSheetWelcomeBinding extends ViewDataBinding {
    public final Button button;
    public final View divider;
    public final TitleIconBinding welcomeItem1;
    public final TitleIconBinding welcomeItem2;
    public final TitleIconBinding welcomeItem3;
    public final TextView welcomeTitle;
    protected BottomSheetWelcomeBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , View dragHandle
        , TitleIconBinding welcomeItem1
        , TitleIconBinding welcomeItem2
        , TitleIconBinding welcomeItem3
        , TextView welcomeTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        // The view passed in as dragHandle is exposed under the field name divider.
        this.divider = dragHandle;
        this.welcomeItem1 = welcomeItem1;
        this.welcomeItem2 = welcomeItem2;
        this.welcomeItem3 = welcomeItem3;
        this.welcomeTitle = welcomeTitle;
    }
    public static BottomSheetWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Supplies the library's default binding component to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return (BottomSheetWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_welcome, root, attachToRoot, bindingComponent);
    }
}
