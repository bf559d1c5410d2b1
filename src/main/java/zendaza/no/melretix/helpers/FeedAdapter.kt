package zendaza.no.melretix.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Item touch helper that keeps a reference to a recycler view.
 */
class FeedAdapter(callback: ItemTouchHelper.Callback) :
    ItemTouchHelper(callback) {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

}
