package callback;

import android.view.View;

/**
 * Click listener of a binding's bound view: hands each click to the binding together with the
 * source id it was made with, so one binding can tell its listeners apart.
 */
public final class ClickHandler2 implements View.OnClickListener {
    private final ClickListener listener;
    private final int sourceId;

    public ClickHandler2(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface ClickListener {
        void onClick(int sourceId, View view);
    }
}
