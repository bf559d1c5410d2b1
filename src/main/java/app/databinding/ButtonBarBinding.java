/*
 * Abstract base for a bar with a title, a subtitle, back and close buttons and an included
 * icon-pair binding; it keeps the bound account item and click and touch listeners as protected
 * state for subclasses to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.viewcomponents.AccountListItem;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final IconPairBinding actionBar;
    public final ImageButton back;
    public final ImageButton close;
    public final TextView subtitle;
    public final TextView title;
    protected AccountListItem viewModel;
    protected View.OnClickListener clickHandler;
    protected View.OnTouchListener touchHandler;
    protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
        , TextView buttonBarTitle
        , ImageButton buttonBarBack
        , ImageButton buttonBarClose
        , IconPairBinding buttonBarIconPair
        , TextView buttonBarSubtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor argument order differs from the field order, so subclasses must pass the
        // title first and the icon pair fourth.
        this.actionBar = buttonBarIconPair;
        this.back = buttonBarBack;
        this.close = buttonBarClose;
        this.subtitle = buttonBarSubtitle;
        this.title = buttonBarTitle;
    }
}
