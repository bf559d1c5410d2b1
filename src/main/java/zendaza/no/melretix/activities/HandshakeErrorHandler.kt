/*
 * Serves as the coroutine exception handler for the handshake that MainActivity launches. It logs
 * the failure to the server, maps the exception to an ErrorMessage and passes that to the
 * activity's errorLauncher, which opens the error screen. Because it extends
 * AbstractCoroutineContextElement keyed by CoroutineExceptionHandler, adding it to a launch
 * context lets it receive that coroutine's uncaught exceptions.
 */
package zendaza.no.melretix.activities

import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.utils.ErrorMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import no.zendaza.app.core.AppForbiddenError
import no.zendaza.app.core.Error
import no.zendaza.app.core.SecureStorageError

/**
 * Handles some catching and displaying of errors that occur during a handshake.
 */
class HandshakeErrorHandler(
    // uses as a callback.
    private val activity: MainActivity,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        when (exception) {
            is Error -> {
                // SecureStorageError is not logged. Other core Error values are logged with their
                // description rather than the localized message.
                if (exception !is SecureStorageError) {
                    ServerLogger().log("Could not perform handshake (${exception.description})", activity)
                }
            }

            else ->
                ServerLogger().log(
                    "Could not perform handshake (${exception.localizedMessage})",
                    activity,
                )
        }
        val errorType: ErrorMessage =
            when {
                // AppForbiddenError, thrown when the handshake config carries error code 1, shows
                // the outdated-app screen. Secure storage failures show the deactivated-security
                // screen, and anything else becomes NetworkError, which MainActivity answers by
                // retrying the handshake.
                exception is AppForbiddenError -> ErrorMessage.OutdatedAppError(activity)
                exception is SecureStorageError -> ErrorMessage.DeactivatedAppSecurityError(activity)
                else -> ErrorMessage.NetworkError(activity)
            }

        try {
            // Start activity with error data
            activity.errorLauncher.launch(errorType)
        } catch (exception: Throwable) {
            // Suppress errors, activity might be dead.
        }
    }
}
