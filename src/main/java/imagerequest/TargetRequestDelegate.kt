/*
 * Passes an image result's drawable straight to a target, with no crossfade, and supplies the
 * factory used as the default delegate factory.
 */
package imagerequest

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class TargetRequestDelegate(
    private val target : Target,
    private val request : ImageResult
) : RequestDelegate{

    override fun run() {
        // Sends request.drawable to onSuccess for SuccessResult and to onError for ErrorResult; other types do nothing.
        if(request is SuccessResult){
            target.onSuccess(request.drawable)
        }
        else if(request is ErrorResult){
            target.onError(request.drawable)
        }
    }

    class Factory : RequestDelegate.Factory{
        override fun create(
            target: Target,
            request: ImageResult
        ): RequestDelegate {
            return TargetRequestDelegate(
                target,
                request
            )
        }

        /**
         * Every Factory instance equals every other, so the shared default compares equal to a
         * freshly built one; hashCode comes from the class, so equal factories hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return  other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}
