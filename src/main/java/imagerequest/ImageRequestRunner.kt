package imagerequest

import coil.request.d_2
import coil.request.h_2
import coil.request.n_2

class ImageRequestRunner : RequestDelegate {
    private lateinit var target : Target
    private lateinit var request : h_2
    var repeatCount: Int = 0
        private set

    var animated: Boolean = false
        private set


    /**
     * target and request must be set before run, or the lateinit access throws.
     */
    override fun run() {
        val imageTarget = m3.b_2(
            target.getDrawable(),
            request.a(),
            request.b().J(),repeatCount,
            if(request is n_2) !(request as n_2).d() else true,
            animated,
        )
        // Only n_2 and d_2 requests reach the target; others do nothing.
        if(request is n_2){
            target.e(imageTarget)
        }
        else if(request is d_2){
            target.f(imageTarget)
        }

    }
}
