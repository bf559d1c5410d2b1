package zendaza.no.melretix.webViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * Web view of the external web view sheet. While a finger is on it, the sheet around it does not
 * take the gesture, so the page scrolls instead of the sheet being dragged.
 */
class ExternalWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        return super.onTouchEvent(event)
    }
}
