/*
 * Turns a finished image result into a crossfade from the target's current drawable to the
 * result's drawable, then passes it to the target's success or error callback; target and request
 * must be set before run.
 */
package imagerequest

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class ImageRequestRunner : RequestDelegate {
    lateinit var target : Target
    lateinit var request : ImageResult
    var repeatCount: Int = 0
        private set

    var animated: Boolean = false
        private set


    override fun run() {
        // Fades the start image out unless a success result says its placeholder was cached; error
        // results always fade it.
        val imageTarget = CrossfadeDrawable(
            target.getDrawable(),
            request.drawable,
            request.request.scale,CrossfadeDrawable.DEFAULT_DURATION,
            if(request is SuccessResult) !(request as SuccessResult).isPlaceholderCached else true,
            animated,
        )
        // Only SuccessResult and ErrorResult requests reach the target; others do nothing.
        if(request is SuccessResult){
            target.onSuccess(imageTarget)
        }
        else if(request is ErrorResult){
            target.onError(imageTarget)
        }

    }
}
