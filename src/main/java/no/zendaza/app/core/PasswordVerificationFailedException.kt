/*
 * Wraps the underlying cause of a failed password verification.
 */
package no.zendaza.app.core

class PasswordVerificationFailedException(e: Throwable) : Exception(e)
