package zendaza.no.melretix.activities

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Swallows any exception thrown by the coroutine it is attached to.
 */
class SilentExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * The empty body drops failures without logging or rethrowing them, so they never crash the
     * app.
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {}
}
