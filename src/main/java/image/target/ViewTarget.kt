package image.target

import android.view.View

/** An [ImageTargetListener] that is backed by a [View]. */
interface ViewTarget<out T : View> : ImageTargetListener {
    
    /**
     * The view backing this target, typed by T.
     */
    val view: T
}
