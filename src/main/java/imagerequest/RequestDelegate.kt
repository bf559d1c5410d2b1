/*
 * Defines a runnable delegate and a factory that builds one from a target and an image result,
 * with TargetRequestDelegate's factory as the default.
 */
package imagerequest

import coil.request.ImageResult

interface RequestDelegate {
    fun run()
    fun interface Factory {

        fun create(target: Target, request : ImageResult): RequestDelegate
        companion object {
            @JvmField
            val DEFAULT: Factory = TargetRequestDelegate.Factory()
        }
    }
}
