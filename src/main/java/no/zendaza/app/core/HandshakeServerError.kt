/*
 * Handshake installs this as its status handler, so a rejected status throws HttpsStatusError.
 */
package no.zendaza.app.core

internal object HandshakeServerError : (Int) -> Nothing {
    override fun invoke(rc: Int) : Nothing = throw HttpsStatusError("Server response: $rc")
}
