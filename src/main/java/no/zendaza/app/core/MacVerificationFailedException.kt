/*
 * Exception raised when MAC verification fails; it carries no message.
 */
package no.zendaza.app.core

class MacVerificationFailedException : Exception()
