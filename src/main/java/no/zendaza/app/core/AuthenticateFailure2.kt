/*
 * Throws the exception that errorFromHttpStatus builds for the return code.
 */
package no.zendaza.app.core

internal object AuthenticateFailure2 : (Int) -> Nothing {
    override fun invoke(rc: Int) : Nothing = throw errorFromHttpStatus(rc)
}
