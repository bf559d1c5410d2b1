package app.ui.bindings

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import zendaza.no.melretix.helpers.FeedAdapter
import zendaza.no.melretix.utils.DpConverter
import zendaza.no.melretix.utils.LinkClickHandler
import zendaza.no.melretix.utils.setOnFinishedEditingListener
import no.skandiabanken.R

/**
 * Sets the nested scrolling property of the view.
 */
fun View.setNestedScrolling(enabled: Boolean) {
    ViewCompat.setNestedScrollingEnabled(this, enabled)
}

/**
 * Sets the progress background color, [color] can be omitted.
 */
fun SwipeRefreshLayout.setProgressBackgroundColor(color: Int?) {
    // Null leaves the current background color in place.
    color?.apply { setProgressBackgroundColorSchemeColor(color) }
}

/**
 * Attaches the given helper to the recycler view.
 */
fun RecyclerView.attachItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
    // FeedAdapter needs the recycler view itself before the helper is attached.
    if (itemTouchHelper is FeedAdapter) {
        itemTouchHelper.recyclerView = this
    }
    itemTouchHelper.attachToRecyclerView(this)
}

fun View.setTopMarginDp(dp: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = DpConverter.dpToPx(dp)
        // Reassigning layoutParams makes the view request a new layout.
        layoutParams = it
    }
}

/**
 * Handles clicks on links in the text.
 */
fun TextView.setOnLinkClickListener(onLinkClicked: (String) -> Unit) {
    movementMethod = LinkClickHandler(onLinkClicked)
}

fun AutoCompleteTextView.setDropdownItems(
    items: List<CharSequence>,
    onItemClickListener: AdapterView.OnItemClickListener
) {
    setAdapter(ArrayAdapter(context, R.layout.dropdown_item, items))
    this.onItemClickListener = onItemClickListener
    this.setDropDownBackgroundResource(R.drawable.popup_background)
}

/**
 * Adjusts the weight of a view inside a ConstraintLayout.
 */
fun View.setConstraintBias(weight: Float) {
    // Requires ConstraintLayout params; any other params throw ClassCastException.
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.verticalBias = weight
    // Changing params in place does not trigger a relayout, hence the explicit request.
    requestLayout()
}

fun EditText.setOnFinishEditing(onFinishEditing: () -> Unit) {
    setOnFinishedEditingListener(onFinishEditing)
}

/**
 * Sets the text without triggering the filtering.
 */
fun AutoCompleteTextView.setTextWithoutFiltering(text: CharSequence) {
    // False suppresses filtering, so setting this text does not open the dropdown.
    setText(text, false)
}

/**
 * Sets an image to the view
 *
 * @param imageUrl a URL that point to an image
 * @param placeholder a fallback drawable used if something goes wrong
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(
    imageUrl: String?,
    placeholder: Drawable?,
    withoutScaling: Boolean?,
    error: Drawable?
) {
    // A null or empty URL shows the placeholder directly; without one the current image stays.
    if (imageUrl.isNullOrEmpty().not())
        with(Glide.with(context).load(imageUrl)) {
            if (withoutScaling == true) apply(RequestOptions.noTransformation())
            // Without a placeholder, no fallback drawables are set at all.
            placeholder?.let {
                placeholder(placeholder)
                // Error falls back to the placeholder when no error drawable is given.
                error(error ?: placeholder)
                fallback(it)
            }
            into(this@loadImage)
        }
    else
        placeholder?.run { setImageDrawable(this) }
}

/**
 * Sets the progress color, [color] can be omitted.
 */
fun SwipeRefreshLayout.setColorSchemeColor(color: Int?) {
    // Null leaves the current progress colors in place.
    color?.apply { setColorSchemeColors(color) }
}

/**
 * Shows or hides the view, animating its parent's layout change with [transition].
 */
fun View.animateVisibility(visible: Boolean, transition: Transition?) {
    (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, transition) }
    setVisible(visible)
}

/** Marks the text as a heading for screen readers. */
fun TextView.setFlag(heading: Boolean) {
    ViewCompat.setAccessibilityHeading(this, heading)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Calls [onLoadMore] when the end of the list is reached.
 */
fun RecyclerView.setOnLoadMoreListener(onLoadMore: (() -> Unit)?) {
    // A null callback attaches no listener.
    onLoadMore ?: return
    val layoutManager = this.layoutManager
    // Requires a LinearLayoutManager; other managers throw on this cast.
    with(layoutManager as LinearLayoutManager) {
        this@setOnLoadMoreListener.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastLoadedCount = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adding one turns the index into a count, e.g. index 19 matches 20 items.
                val lastVisiblePosition = this@with.findLastVisibleItemPosition() + 1
                val currentCount = this@setOnLoadMoreListener.adapter?.itemCount ?: 0
                // If the list has shrunk, the guard resets so loading can trigger again.
                if (lastLoadedCount > currentCount)
                    lastLoadedCount = 0
                // Fires once per item count: scrolling at the end again does nothing until the
                // count changes.
                if (currentCount == lastVisiblePosition && lastLoadedCount != currentCount) {
                    lastLoadedCount = currentCount
                    onLoadMore()
                }
            }
        })
    }
}
