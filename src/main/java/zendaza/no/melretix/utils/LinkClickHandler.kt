package zendaza.no.melretix.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/** Hands the URL of a tapped link to [onLinkClicked] instead of opening it. */
class LinkClickHandler(private val onLinkClicked: (String) -> Unit) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.let {
                onLinkClicked(it.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
