package app.ui.bindings

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Sets where the pull-to-refresh spinner starts and where it comes to rest, in pixels. */
object RefreshLayoutAdapters {

    @JvmStatic
    fun setProgressStartOffset(layout: SwipeRefreshLayout, start: Int) {
        layout.setProgressViewOffset(false, start, layout.progressViewEndOffset)
    }

    @JvmStatic
    fun setProgressEndOffset(layout: SwipeRefreshLayout, end: Int) {
        layout.setProgressViewOffset(false, layout.progressViewStartOffset, end)
    }
}
