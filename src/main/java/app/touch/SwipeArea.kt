/*
 * Pairs a rectangle, empty by default, with optional click and four-direction swipe callbacks, all
 * null unless given.
 */
package app.touch

import app.callback.ActionCallback
import app.geometry.RectBounds
import app.value.UnitValue

class SwipeArea (
        private val onClick: ActionCallback<UnitValue>? = null,
        private var rect: RectBounds = RectBounds.empty(),
        private var onSwipeUp: ActionCallback<UnitValue>? = null,
        private var onSwipeDown: ActionCallback<UnitValue>? = null,
        private var onSwipeLeft: ActionCallback<UnitValue>? = null,
        private var onSwipeRight: ActionCallback<UnitValue>? = null
) {

}
