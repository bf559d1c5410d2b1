package imagerequest

import coil.request.h_2

interface RequestDelegate {
    fun run()
    fun interface Factory {

        fun create(target: Target, request : h_2): RequestDelegate
        companion object {
            /**
             * Shared default factory, exposed to Java as a static field.
             */
            @JvmField
            val DEFAULT: Factory = TargetRequestDelegate.Factory()
        }
    }
}
