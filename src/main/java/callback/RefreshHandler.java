package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener of a binding: hands each refresh to the binding with the source id it
 * was made with.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    private final OnRefreshListener listener;
    private final int sourceId;

    public RefreshHandler(OnRefreshListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        listener.onRefresh(sourceId);
    }

    public interface OnRefreshListener {
        void onRefresh(int sourceId);
    }
}
