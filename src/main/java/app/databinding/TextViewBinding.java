/*
 * Abstract base for bindings whose layout holds a single TextView, keeping that view and the
 * TextComponent that subclasses bind into it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.TextComponent;

public abstract class TextViewBinding extends ViewDataBinding {

    public final TextView textView;
    protected TextComponent viewModel;

    /**
     * localFieldCount is the number of observed slots the subclass registers.
     */
    protected TextViewBinding(Object any, View view, int localFieldCount,
            TextView textView) {
        super(any, view, localFieldCount);
        this.textView = textView;
    }
}
