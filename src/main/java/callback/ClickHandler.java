package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A binding's no-argument callback (a Kotlin function value): hands each call to the binding with
 * the source id it was made with.
 */
public final class ClickHandler implements Function0<Unit> {
    private final ClickListener listener;
    private final int sourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return listener.onRefresh(sourceId);
    }

    public interface ClickListener {
        Unit onRefresh(int sourceId);
    }
}
