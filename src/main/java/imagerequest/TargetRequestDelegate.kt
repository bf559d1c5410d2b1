package imagerequest

import coil.request.d_2
import coil.request.h_2
import coil.request.n_2

class TargetRequestDelegate(
    private val target : Target,
    private val request : h_2
) : RequestDelegate{

    override fun run() {
        // Sends request.a() to e for n_2 and to f for d_2; other types do nothing.
        if(request is n_2){
            target.e(request.a())
        }
        else if(request is d_2){
            target.f(request.a())
        }
    }

    class Factory : RequestDelegate.Factory{
        override fun create(
            target: Target,
            request: h_2
        ): RequestDelegate {
            return TargetRequestDelegate(
                target,
                request
            )
        }

        /**
         * Instances hold no state, so all are equal and share one hash.
         */
        override fun equals(other: Any?): Boolean {
            return  other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}
