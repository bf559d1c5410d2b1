/*
 * Base for bindings of a search layout. It holds ten buttons, a TextInputLayout, a title text and
 * the SearchViewModel that subclasses bind from, and only stores the views it is given, leaving
 * all binding logic to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import zendaza.no.melretix.modern.search.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public final Button button1;
    public final Button button10;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final Button button8;
    public final Button button9;
    public final TextInputLayout inputLayout;
    public final TextView titleText;
    /**
     * Protected so a subclass's setter and binding pass can read and replace it.
     */
    protected SearchViewModel mViewModel;

    /**
     * Arguments are positional: button1 to button10 in order, then the input layout and title.
     * localFieldCount is passed through to ViewDataBinding as the number of observed fields.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount,
                            Button button1,
                            Button button2,
                            Button button3,
                            Button button4,
                            Button button5,
                            Button button6,
                            Button button7,
                            Button button8,
                            Button button9,
                            Button button10,
                            TextInputLayout inputLayout,
                            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
    }
}
