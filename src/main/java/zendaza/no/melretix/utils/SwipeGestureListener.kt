package zendaza.no.melretix.utils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Gestures on the chat bubble: a sideways fling longer than the bubble is wide swipes it away
 * (onClose); a shorter one slides it in to the screen edge (onScheduleClose). A tap is handed on to
 * the bubble's own click listener.
 */
class SwipeGestureListener(
    private val view: View,
    private val onClose: () -> Unit,
    private val onScheduleClose: () -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean = view.performClick()

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val dx = e2.x - (e1 ?: return false).x
        if (abs(dx) < abs(e2.y - e1.y) || abs(dx) < DpConverter.dpToPx(MIN_SWIPE_DP)) return false
        if (abs(dx) > view.width) onClose() else onScheduleClose()
        return true
    }

    private companion object {
        const val MIN_SWIPE_DP = 24
    }
}
