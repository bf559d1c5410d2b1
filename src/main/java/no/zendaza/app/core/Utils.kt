/*
 * Helpers that map HTTP statuses to errors and hash strings.
 */
package no.zendaza.app.core

import java.security.MessageDigest

fun errorFromHttpStatus(status: Int): Error {
    // Only 401, 403, 410 and 500 are mapped; for example, 404 gives UnknownServerError.
    return when (status) {
        401 -> NotAuthorizedError()
        403 -> AppForbiddenError()
        410 -> ActivationNotValidError()
        500 -> InternalServerError()
        else -> UnknownServerError()
    }
}

fun getSHA256Digest(message: String): String {
    // Hashes the UTF-8 bytes and renders uppercase hex, two digits per byte, 64 characters in
    // total.
    val bytes = MessageDigest.getInstance("SHA-256").digest(message.toByteArray())
    return bytes.joinToString("") { "%02X".format(it) }
}
