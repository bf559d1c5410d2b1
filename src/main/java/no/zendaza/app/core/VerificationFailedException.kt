/*
 * Exception for a failed verification, carrying no message.
 */
package no.zendaza.app.core

class VerificationFailedException : Exception()
