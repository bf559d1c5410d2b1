/*
 * Only a finger lifted over a URLSpan is intercepted; all other touches keep the default link
 * movement behaviour.
 */
package zendaza.no.melretix.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/** Hands the URL of a tapped link to onClick instead of opening it. */
class LinkClickHandler(private val onClick: (String) -> Unit) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Down and move events go to the default handling unchanged.
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
        val layout = widget.layout ?: return false
        // Touch coordinates are shifted by padding and scroll into layout coordinates; a tap past
        // a line's end maps to that line's nearest offset.
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
        // With no link under the offset, the default handling takes the touch.
        val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            ?: return super.onTouchEvent(widget, buffer, event)
        onClick(span.url)
        // Returning true consumes the touch, so the default handling never opens the link itself.
        return true
    }
}
