package image.target

import android.graphics.drawable.Drawable

/** Listener for the load events of an image target. */
interface ImageTargetListener {

    /** Called when the request starts. */
    fun onStart(placeholder: Drawable?) {}

    /** Called if the request completes successfully. */
    fun onSuccess(result: Drawable?) {}

    /** Called if an error occurs while executing the request. */
    fun onError(error: Drawable?) {}
}
